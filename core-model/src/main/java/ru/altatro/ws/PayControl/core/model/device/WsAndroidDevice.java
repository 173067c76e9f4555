/*
 * Device row stored with type 1 in the shared device table; it adds nothing to the base entity.
 */
package ru.altatro.ws.PayControl.core.model.device;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value = "1")
public class WsAndroidDevice extends WsDevice {

    private static final long serialVersionUID = 4408419517416261920L;

    
}
