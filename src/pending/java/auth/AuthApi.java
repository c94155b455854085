/*
 * A final class with no body that implements api.ClientOptions.
 */
package auth;

public final class AuthApi implements api.ClientOptions {
}
