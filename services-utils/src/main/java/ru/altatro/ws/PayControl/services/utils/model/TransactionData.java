/*
 * Holds extra data for a transaction: a text, a prefix and a byte array. It is a mutable
 * serializable bean whose string forms of the array go through ByteConverter.hexStr2Bytes.
 */
package ru.altatro.ws.PayControl.services.utils.model;

import java.io.Serializable;

import ru.altatro.ws.PayControl.core.utils.converter.ByteConverter;

/**
 * Сущность-контейнер для хранения дополнительных данных транзакции
 *
 */
public final class TransactionData implements Serializable {

    private static final long serialVersionUID = 6540876014675464508L;

    private String info;
    private String dsPrefix;
    private byte[] ds;

    public TransactionData() {
    }

    /**
     * Unlike setDs(String), this passes the text to the converter without trimming it or checking
     * it for null.
     */
    public TransactionData(String info, String dsPrefix, String ds) {
        this(info, dsPrefix, ByteConverter.hexStr2Bytes(ds));
    }

    public TransactionData(String info, String dsPrefix, byte[] ds) {
        super();
        this.info = info;
        this.dsPrefix = dsPrefix;
        this.ds = ds;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getDsPrefix() {
        return this.dsPrefix;
    }

    public final byte[] getDs() {
        return this.ds;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setDsPrefix(String dsPrefix) {
        this.dsPrefix = dsPrefix;
    }

    public final void setDs(byte[] ds) {
        this.ds = ds;
    }

    /**
     * A null string is ignored and leaves the current array; otherwise surrounding whitespace is
     * trimmed first, so " 0A1B " is converted as "0A1B".
     */
    public final void setDs(String ds) {
        if (ds != null) {
            setDs(ByteConverter.hexStr2Bytes(ds.trim()));
        }
    }
}
