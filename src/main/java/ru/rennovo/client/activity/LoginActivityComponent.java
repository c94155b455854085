/*
 * Declares the single method that injects dependencies into a LoginActivity.
 */
package ru.rennovo.client.activity;

public interface LoginActivityComponent {

    void inject(LoginActivity loginActivity);
}
