package app.res.attrs;

/**
 * Variable ids of the data-binding rows. Every row has one variable, so both names carry the same
 * id; 0 is kept for "all variables", as data binding does.
 */
public abstract class BindingConstants {
    public static final int action = 1;
    /**
     * An alias, so a row that binds item and one that binds action set the same variable.
     */
    public static final int item = action;
}
