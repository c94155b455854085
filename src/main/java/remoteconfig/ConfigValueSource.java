/*
 * Declares one method that yields an int value.
 */
package remoteconfig;

public interface ConfigValueSource {

    int getValue();
}
