/**
 * Puts this package's request types in their namespace; qualified form makes child elements carry
 * it.
 */
@XmlSchema(namespace = "http://ws.altatro.ru/PayControl/services/ws/request/", elementFormDefault = XmlNsForm.QUALIFIED)
package ru.altatro.ws.paycontrol.services.ws.request;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
