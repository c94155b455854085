package remoteconfig;

// интерфейс объекта Firebase Config в зависимости от типа значения
public interface ConfigValue {

    String getString();

    /**
     * The numeric and boolean getters may throw IllegalArgumentException when the value cannot be
     * converted.
     */
    long getLong() throws IllegalArgumentException;

    double getDouble() throws IllegalArgumentException;

    boolean getBoolean() throws IllegalArgumentException;

    int getInt();
}
