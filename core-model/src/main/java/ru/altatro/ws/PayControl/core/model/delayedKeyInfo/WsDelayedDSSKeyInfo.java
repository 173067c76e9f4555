/*
 * Delayed key info row whose type column is 2; every field and accessor comes unchanged from its
 * base entity.
 */
package ru.altatro.ws.PayControl.core.model.delayedKeyInfo;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("2")
public class WsDelayedDSSKeyInfo extends WsDelayedKeyInfo {

	private static final long serialVersionUID = 1630516367227676585L;

}
