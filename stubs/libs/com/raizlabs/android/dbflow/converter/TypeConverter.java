// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.converter;

/** Converts a model value of type M to the database value D and back. */
public abstract class TypeConverter<D, M> {

    public abstract D getDBValue(M model);

    public abstract M getModelValue(D data);
}
