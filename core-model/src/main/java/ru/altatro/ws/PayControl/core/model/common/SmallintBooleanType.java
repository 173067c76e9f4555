/*
 * Hibernate type that stores Boolean values in a SMALLINT column; the entities' @Type annotations
 * name it by class. The two descriptors passed to the superclass handle the JDBC binding and the
 * conversion between the numeric column and Boolean, while the overrides supply the type name, the
 * primitive class, a false default and the SQL literal form.
 */
package ru.altatro.ws.PayControl.core.model.common;

import java.io.Serializable;

import org.hibernate.dialect.Dialect;
import org.hibernate.type.AbstractSingleColumnStandardBasicType;
import org.hibernate.type.DiscriminatorType;
import org.hibernate.type.NumericBooleanType;
import org.hibernate.type.PrimitiveType;
import org.hibernate.type.descriptor.java.BooleanTypeDescriptor;
import org.hibernate.type.descriptor.sql.SmallIntTypeDescriptor;

/**
 * A type that maps between {@link java.sql.Types#SMALLINT SMALLINT} and {@link Boolean}
 *
 */
public class SmallintBooleanType extends AbstractSingleColumnStandardBasicType<Boolean>
        implements PrimitiveType<Boolean>, DiscriminatorType<Boolean> {

    private static final long serialVersionUID = 7814892412683639825L;

    /**
     * INSTANCE is an instance of Hibernate's NumericBooleanType, not of this class.
     */
    public static final NumericBooleanType INSTANCE = new NumericBooleanType();

    public SmallintBooleanType() {
        super(SmallIntTypeDescriptor.INSTANCE, BooleanTypeDescriptor.INSTANCE);
    }

    public String getName() {
        return "smallint_boolean";
    }

    /**
     * {@inheritDoc}
     */
    public Class<Boolean> getPrimitiveClass() {
        return boolean.class;
    }

    /**
     * {@inheritDoc}
     */
    public Serializable getDefaultValue() {
        // Gives false as the default value for this type.
        return Boolean.FALSE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean stringToObject(String string) {
        // Passes string parsing to the superclass fromString, which goes through
        // BooleanTypeDescriptor.
        return fromString(string);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String objectToSQLString(Boolean value, Dialect dialect) {
        // Writes true as 1 and false as 0 in generated SQL; the value is unboxed first.
        return value ? "1" : "0";
    }
}
