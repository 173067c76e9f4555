/*
 * Request bean that adds no elements of its own; its XML content is whatever UserRequest defines.
 */
package ru.altatro.ws.paycontrolv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getUserInfoRequest")
public class GetUserInfoRequest
    extends UserRequest
{


}
