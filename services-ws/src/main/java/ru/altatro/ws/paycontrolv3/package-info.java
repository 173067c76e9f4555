/**
 * Sets the default XML namespace for this package's JAXB-mapped types, such as userRequest.
 */
@XmlSchema(namespace = "http://ws.altatro.ru/PayControlV3/")
package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlSchema;
