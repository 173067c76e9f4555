/*
 * Device row stored with type 2 in the shared device table; every field comes from the base
 * entity.
 */
package ru.altatro.ws.PayControl.core.model.device;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue(value = "2")
public class WsIOSDevice extends WsDevice {

    private static final long serialVersionUID = -6239982288412353919L;

}
