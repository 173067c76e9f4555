/*
 * JPA subclass of WsKeyInfo for BKS keys, kept in the same PC_KEYINFO table with type column value
 * 1.
 */
package ru.altatro.ws.PayControl.core.model.keyInfo;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Потомок записи с ключом БКС
 */
@Entity
@DiscriminatorValue("1")
public class WsBKSKeyInfo extends WsKeyInfo {
	private static final long serialVersionUID = -8150006300978535091L;

}
