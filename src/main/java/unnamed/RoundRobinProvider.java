/*
 * Registers round-robin balancing under the policy name round_robin with priority 5, always
 * reporting itself available; each newLoadBalancer call builds a new balancer on the given helper.
 */
package unnamed;

import java.util.Map;

/**
 * A {@link LoadBalancerProvider} for {@link RoundRobinLoadBalancer}.
 *
 */
public final class RoundRobinProvider extends LoadBalancerProvider {
  public static final int DEFAULT_INDEX = 0;

  @Override
  public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
    return new RoundRobinLoadBalancer(helper);
  }

  @Override
  public String getPolicyName() {
    return "round_robin";
  }

  @Override
  public int getPriority() {
    return 5;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  /**
   * The raw config map is ignored; the result is built from the same fixed string for any input.
   */
  @Override
  public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(
      Map<String, ?> rawLoadBalancingPolicyConfig) {
    return NameResolver.ConfigOrError.fromConfig("no service config");
  }
}
