/**
 * Sets the default XML namespace for every JAXB type in this package.
 */
@XmlSchema(namespace = "http://ws.altatro.ru/PayControlReport/")
package ru.altatro.ws.paycontrolreport;

import javax.xml.bind.annotation.XmlSchema;
