package unnamed;

/** Taps on the vehicle card's action (change the ride's vehicle). */
public interface VehicleInfoListener {
    void onVehicleInfoClick();
}
