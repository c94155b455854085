/*
 * Maps view and presenter classes to Moxy objects by exact class identity. Only SendOrderPresenter
 * gets a view state and only SendOrderFragment gets binders; every other class, subclasses
 * included, gets null. Strategies are created on first request and cached, so all callers share
 * one instance per strategy class.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.rennovo.client.screens.order.send.SendOrderBinderProvider;
import ru.rennovo.client.screens.order.send.SendOrderFragment;
import ru.rennovo.client.screens.order.send.SendOrderPresenter;
import ru.rennovo.client.screens.order.send.SendOrderPresenterBinder;

/**
 * The registry that Moxy's annotation processor generates: which presenter binders a view class
 * has, which view state a presenter gets, and one instance of each state strategy.
 */
public final class MoxyReflector {
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    public static Object getViewState(Class<?> presenterClass) {
        return presenterClass == SendOrderPresenter.class ? new SendOrderBinderProvider().getViewState() : null;
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return delegated == SendOrderFragment.class ? Arrays.<Object>asList(new SendOrderPresenterBinder()) : null;
    }

    /**
     * synchronized guards the plain HashMap, so two threads asking for the same class never create
     * two instances. If construction fails, nothing is cached, and the next call tries to
     * construct it again.
     */
    public static synchronized Object getStrategy(Class<?> strategyClass) {
        Object strategy = sStrategies.get(strategyClass);
        if (strategy == null) {
            try {
                strategy = strategyClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(strategyClass.getName(), e);
            }
            sStrategies.put(strategyClass, strategy);
        }
        return strategy;
    }
}
