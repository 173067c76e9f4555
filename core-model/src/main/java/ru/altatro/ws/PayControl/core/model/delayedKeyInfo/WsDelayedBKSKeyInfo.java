/*
 * Delayed key info row whose type column is 1; it adds no fields or behavior to its base entity.
 */
package ru.altatro.ws.PayControl.core.model.delayedKeyInfo;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("1")
public class WsDelayedBKSKeyInfo extends WsDelayedKeyInfo {

	private static final long serialVersionUID = -8150006300978546102L;
	
}
