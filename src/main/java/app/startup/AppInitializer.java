/*
 * Runs the app's startup initializers from a lazily created singleton. It scans a metadata bundle
 * for class names whose value is the startup key, then instantiates each class by reflection and
 * calls create only after its dependencies exist. Results are cached in initializedComponents by
 * class, so a component shared by several dependents is created once per instance. A set of
 * in-progress classes passed down the recursion detects dependency cycles, and failures surface as
 * StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;

import com.misatia.chat.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet pendingClasses;
    public final HashMap initializedComponents = new HashMap();
    public static final Object lock = new Object();

    public AppInitializer(Context context) {
        // Only the application context is kept, and only the one from the first caller, because
        // later getInstance calls return the existing instance.
        this.appContext = context.getApplicationContext();
        this.pendingClasses = new HashSet();
    }

    public static AppInitializer getInstance(Context context) {
        // The unlocked check avoids taking the lock once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        HashSet initializing = new HashSet();
        try {
            String startupKey = this.appContext.getString(R.string.androidx_startup);
            if (bundle != null) {
                // Metadata entries whose value is the startup key name initializer classes.
                for (String key : bundle.keySet()) {
                    if (startupKey.equals(bundle.getString(key, null))) {
                        // A missing class raises ClassNotFoundException, which is wrapped below;
                        // classes that do not implement Initializer are skipped without error.
                        Class<?> componentClass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(componentClass)) {
                            this.pendingClasses.add(componentClass);
                        }
                    }
                }
                // pendingClasses lives on the instance, so a repeated call walks earlier classes
                // again, but those return their cached results.
                for (Class cls : (HashSet<Class>) this.pendingClasses) {
                    initializeComponent(cls, initializing);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    /**
     * Returns the created component for cls and builds its dependencies depth first. Example: if A
     * depends on B and B depends on A, initializing A adds A to the set and recurses into B. B's
     * recursion into A finds A still in the set and throws IllegalStateException, which B's catch
     * and then A's catch each wrap in StartupException.
     */
    public final Object initializeComponent(Class cls, HashSet hashSet) {
        Object obj;
        HashMap hashMap = this.initializedComponents;
        boolean zIsAppTraceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (zIsAppTraceEnabled) {
                androidx.tracing.Trace.beginSection(cls.getSimpleName());
            }
            // hashSet holds the classes currently being initialized, so a repeat means a cycle.
            if (hashSet.contains(cls)) {
                StringBuilder sb = new StringBuilder("Cannot initialize ");
                sb.append(cls.getName());
                sb.append(". Cycle detected.");
                throw new IllegalStateException(sb.toString());
            }
            // A finished component is returned from the cache without running its initializer
            // again.
            if (hashMap.containsKey(cls)) {
                obj = hashMap.get(cls);
            } else {
                // The class is marked in progress before its dependencies are resolved, which is
                // what makes a cycle back to it detectable.
                hashSet.add(cls);
                try {
                    // The initializer class must have a no-argument constructor.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            // A dependency is created only for its side effect of landing in the
                            // cache; its return value is not used here.
                            if (!hashMap.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    obj = initializer.create(this.appContext);
                    // The class leaves the in-progress set and its result is cached only after
                    // create succeeds; on failure neither happens and the exception propagates.
                    hashSet.remove(cls);
                    hashMap.put(cls, obj);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            }
            return obj;
        } finally {
            Trace.endSection();
        }
    }
}
