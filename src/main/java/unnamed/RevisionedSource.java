/*
 * Read-only view of a source together with its status, payload, revision, version and readiness
 * flag.
 */
package unnamed;

interface RevisionedSource {
  ResultSource getStatus();
  Source getSource();
  Payload getPayload();
  Revision getRevision();
  FieldContract getVersion();
  boolean isReady();
}
