/*
 * Registers the "pick_first" load-balancing policy at priority 5, always available, and creates a
 * PickFirstLoadBalancer for each helper.
 */
package unnamed;

import java.util.Map;

public final class PickFirstLoadBalancerProvider extends LoadBalancerProvider {
   public static final int b;

   static {
      b = 0;
   }

   @Override
   public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
      return new PickFirstLoadBalancer(helper);
   }

   @Override
   public String getPolicyName() {
      return "pick_first";
   }

   @Override
   public int getPriority() {
      return 5;
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   @Override
   public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawLoadBalancerConfig) {
      // Ignores the raw config and always returns a config holding the string "no service config".
      return NameResolver.ConfigOrError.fromConfig("no service config");
   }

}
