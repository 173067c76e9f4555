/*
 * Device row stored with type 4 in the shared device table; it has no fields of its own.
 */
package ru.altatro.ws.PayControl.core.model.device;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value = "4")
public class WsHuaweiDevice extends WsDevice {

    private static final long serialVersionUID = 4408418517413261920L;

    
}
