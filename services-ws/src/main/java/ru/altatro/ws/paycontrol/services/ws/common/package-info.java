/**
 * Puts this package's JAXB types in the common namespace, qualifying local elements with it too.
 */
@XmlSchema(namespace = "http://ws.altatro.ru/PayControl/services/ws/common/", elementFormDefault = XmlNsForm.QUALIFIED)
package ru.altatro.ws.paycontrol.services.ws.common;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
