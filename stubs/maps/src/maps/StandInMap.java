/*
 * STAND-IN for the Google Maps renderer. play-services-maps draws its maps in the Google Play
 * services app, which a Robolectric run (the app's host here) doesn't have: MapView never gets a
 * map and never calls getMapAsync's callback. This class is the map the stand-in MapView
 * (ShadowMapView) hands over instead: a real com.google.android.gms.maps.GoogleMap over a plain
 * delegate that keeps what the app draws on it (markers, polylines, the camera's moves, the style)
 * and draws nothing. CameraUpdateFactory and BitmapDescriptorFactory get delegates that describe
 * the update or icon asked for. Not part of the app. See README.md, "Map stand-in".
 */
package maps;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInMap {

    /** A camera update or icon as the app asked for it: the factory method and its arguments. */
    public static final class Request {
        public final String method;
        public final List<Object> args;

        Request(String method, Object[] args) {
            this.method = method;
            this.args = args == null ? List.of() : Arrays.asList(args);
        }

        @Override
        public String toString() {
            return method + args;
        }
    }

    private static volatile StandInMap latest;

    /** What is on the map now. */
    public final List<MarkerOptions> markers = new CopyOnWriteArrayList<>();
    public final List<PolylineOptions> polylines = new CopyOnWriteArrayList<>();
    /** Every moveCamera/animateCamera, in order. */
    public final List<Request> cameraMoves = new CopyOnWriteArrayList<>();
    public volatile boolean styled;
    public final GoogleMap googleMap;

    private StandInMap() {
        installFactories();
        googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMapCall));
    }

    /** A new map (each map view gets its own); the latest one is what tests look at. */
    public static StandInMap create() {
        StandInMap map = new StandInMap();
        latest = map;
        return map;
    }

    public static StandInMap latest() {
        return latest;
    }

    private Object onMapCall(Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker": {
                MarkerOptions options = (MarkerOptions) args[0];
                markers.add(options);
                return proxy(method.getReturnType(), (m, a) -> m.getName().equals("remove") ? markers.remove(options) : null);
            }
            case "addPolyline": {
                PolylineOptions options = (PolylineOptions) args[0];
                polylines.add(options);
                return proxy(method.getReturnType(), (m, a) -> m.getName().equals("remove") ? polylines.remove(options) : null);
            }
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                cameraMoves.add(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                return null;
            case "setMapStyle":
                styled = true;
                return true;
            case "clear":
                markers.clear();
                polylines.clear();
                return null;
            default:
                return null;
        }
    }

    /** The factories' delegates: each update or icon describes what was asked for. */
    private static void installFactories() {
        setDelegate(CameraUpdateFactory.class, ICameraUpdateFactoryDelegate.class);
        for (Method setter : BitmapDescriptorFactory.class.getMethods()) {
            if (isDelegateSetter(setter)) {
                setDelegate(BitmapDescriptorFactory.class, setter.getParameterTypes()[0]);
            }
        }
    }

    private static void setDelegate(Class<?> factory, Class<?> delegateType) {
        Object delegate = proxy(delegateType, (m, a) -> ObjectWrapper.wrap(new Request(m.getName(), a)));
        for (Method setter : factory.getMethods()) {
            if (isDelegateSetter(setter) && setter.getParameterTypes()[0] == delegateType) {
                try {
                    setter.invoke(null, delegate);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static boolean isDelegateSetter(Method method) {
        return Modifier.isStatic(method.getModifiers()) && method.getReturnType() == void.class
                && method.getParameterCount() == 1 && IInterface.class.isAssignableFrom(method.getParameterTypes()[0]);
    }

    private interface Handler {
        Object handle(Method method, Object[] args) throws Throwable;
    }

    /**
     * An implementation of [type] where [handler] answers; calls it leaves unanswered return
     * another such object for interface results (the delegate of a marker, the UI settings) and
     * the default value otherwise.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(StandInMap.class.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return self == args[0];
                    case "hashCode": return System.identityHashCode(self);
                    default: return type.getSimpleName() + " (stand-in)";
                }
            }
            Object answer = handler.handle(method, args);
            if (answer != null || method.getReturnType() == void.class) return answer;
            Class<?> result = method.getReturnType();
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == float.class) return 0f;
            if (result == double.class) return 0d;
            if (result == long.class) return 0L;
            if (result.isInterface() && IInterface.class.isAssignableFrom(result)) return proxy(result, (m, a) -> null);
            return null;
        });
    }
}
