/*
 * JPA subclass of WsKeyInfo for DSS keys, kept in the same PC_KEYINFO table with type column value
 * 2.
 */
package ru.altatro.ws.PayControl.core.model.keyInfo;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Потомок записи с ключом DSS
 */
@Entity
@DiscriminatorValue("2")
public class WsDSSKeyInfo extends WsKeyInfo {
	private static final long serialVersionUID = 1630516367227675474L;

}
