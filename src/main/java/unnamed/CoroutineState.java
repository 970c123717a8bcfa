/*
 * Three states a coroutine step can report: suspended, undecided, resumed.
 */
package unnamed;

public enum CoroutineState {
  COROUTINE_SUSPENDED,

  UNDECIDED,

  RESUMED
}
