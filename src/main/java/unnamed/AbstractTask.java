/*
 * Empty abstract base that only ties its subclasses to the XmlAttribute interface.
 */
package unnamed;

abstract class AbstractTask implements XmlAttribute {
}
