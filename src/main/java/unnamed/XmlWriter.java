/*
 * Streams XML to a 1024-character buffered writer, with one call per element, attribute,
 * namespace, text or comment. A start tag is first built in a pending buffer and left open with
 * state START, so attributes and namespaces can follow it. The next element, text, comment or end
 * tag then closes it with '>' or as an empty '/>' element. Every direct write first flushes the
 * pending buffer, which keeps output in call order. The Indenter supplies the whitespace placed
 * before start tags, end tags and comments.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.Writer;

/** Writes XML elements, attributes, text and comments to a buffered writer. */
class XmlWriter {
  private static final char[] XMLNS = new char[] {'x', 'm', 'l', 'n', 's'};
  /**
   * Replacement sequences that escapeFor returns for the five characters XML reserves.
   */
  private static final char[] LT_ENTITY = new char[] {'&', 'l', 't', ';'};
  private static final char[] GT_ENTITY = new char[] {'&', 'g', 't', ';'};
  private static final char[] QUOT_ENTITY = new char[] {'&', 'q', 'u', 'o', 't', ';'};
  private static final char[] APOS_ENTITY = new char[] {'&', 'a', 'p', 'o', 's', ';'};
  private static final char[] AMP_ENTITY = new char[] {'&', 'a', 'm', 'p', ';'};
  /**
   * The delimiters carry a space on the inner side, so a comment is written as '<!-- text -->'.
   */
  private static final char[] COMMENT_OPEN = new char[] {'<', '!', '-', '-', ' '};
  private static final char[] COMMENT_CLOSE = new char[] {' ', '-', '-', '>'};

  private enum State {
    COMMENT, START, TEXT, END
  }

  /**
   * Starts as null, so attribute and namespace throw until the first startTag.
   */
  private State state;
  private Writer writer;
  private Indenter indenter;
  /**
   * Holds text from the writePending methods until the next direct write or flush sends it out.
   */
  private PendingWriter pending;
  private String header;

  public XmlWriter(Writer writer, Settings2 settings) {
    this.writer = new BufferedWriter(writer, 1024);
    this.indenter = new Indenter(settings);
    this.pending = new PendingWriter();
    this.header = settings.getProlog();
  }

  /**
   * The content is written as is, with no entity escaping.
   */
  private void writeCdata(String text) throws Exception {
    writeRaw("<![CDATA[");
    writeRaw(text);
    writeRaw("]]>");
  }

  private void writeEscapedChar(char c) throws Exception {
    char[] escape = escapeFor(c);
    if (escape != null) {
      writeRawChars(escape);
    } else {
      writeRawChar(c);
    }
  }

  private void writeEscaped(String text) throws Exception {
    for (int i = 0, len = text.length(); i < len; i++) {
      char c = text.charAt(i);
      writeEscapedChar(c);
    }
  }

  /**
   * Only these five characters are replaced and all others pass through unchanged, e.g. a<b&c
   * becomes a&lt;b&amp;c.
   */
  private char[] escapeFor(char c) {
    switch (c) {
      case '"':
        return QUOT_ENTITY;
      case '&':
        return AMP_ENTITY;
      case '\'':
        return APOS_ENTITY;
      case '<':
        return LT_ENTITY;
      case '>':
        return GT_ENTITY;
      default:
        return null;
    }
  }

  private void writeRawChar(char c) throws Exception {
    // Flushing and then clearing keeps pending text, such as an open start tag, ahead of this
    // character.
    pending.flushTo(writer);
    pending.clear();
    writer.write(c);
  }

  private void writeRaw(String text) throws Exception {
    pending.flushTo(writer);
    pending.clear();
    writer.write(text);
  }

  private void writeQualifiedName(String name, String namespace) throws Exception {
    // An empty or null prefix writes the bare name.
    pending.flushTo(writer);
    pending.clear();

    if (!isEmpty(namespace)) {
      writer.write(namespace);
      writer.write(':');
    }
    writer.write(name);
  }

  private void writeRawChars(char[] text) throws Exception {
    pending.flushTo(writer);
    pending.clear();
    writer.write(text);
  }

  /**
   * Pushes pending text and the buffer through to the underlying writer; without this, up to 1024
   * characters can stay buffered.
   */
  public void flush() throws Exception {
    pending.flushTo(writer);
    pending.clear();
    writer.flush();
  }

  public void attribute(String name, String value, String prefix) throws Exception {
    // Only valid while a start tag is open; its '>' is still unwritten, so the attribute lands
    // inside the tag.
    if (this.state != State.START) {
      throw new ValidationException("Start element required");
    }
    writeRawChar(' ');
    writeQualifiedName(name, prefix);
    writeRawChar('=');
    writeRawChar('"');
    writeEscaped(value);
    writeRawChar('"');
  }

  public void comment(String text) throws Exception {
    // Requested first. A null result skips the comment text but still closes an open start tag and
    // sets state COMMENT.
    String comment = this.indenter.commentIndent();

    if (this.state == State.START) {
      // Queued rather than written, like the comment itself, so both come out with the next direct
      // write or flush.
      this.writePendingChar('>'); // close start tag
    }
    if (comment != null) {
      this.writePendingString(comment);
      this.writePendingChars(COMMENT_OPEN);
      this.writePendingString(text);
      this.writePendingChars(COMMENT_CLOSE);
    }
    this.state = State.COMMENT;
  }

  public void endTag(String name, String prefix) throws Exception {
    String indenter = this.indenter.endIndent();
    // An element with no content is closed as '<name/>' instead of with a separate end tag.
    if (this.state == State.START) {
      this.writeRawChar('/');
      this.writeRawChar('>');
    } else {
      // After text, the end tag follows directly on the same line; after a child end tag or
      // comment, it is indented first.
      if (this.state != State.TEXT) {
        this.writeRaw(indenter);
      }
      if (this.state != State.START) {
        this.writeRawChar('<');
        this.writeRawChar('/');
        this.writeQualifiedName(name, prefix);
        this.writeRawChar('>');
      }
    }
    this.state = State.END;
  }

  /**
   * Writes xmlns="uri" or xmlns:prefix="uri". The URI is escaped, the prefix is not.
   */
  public void namespace(String namespace, String prefix) throws Exception {
    if (this.state != State.START) {
      throw new ValidationException("Start element required");
    }
    this.writeRawChar(' ');
    this.writeRawChars(XMLNS);
    if (!isEmpty(prefix)) {
      this.writeRawChar(':');
      this.writeRaw(prefix);
    }
    this.writeRawChar('=');
    this.writeRawChar('"');
    this.writeEscaped(namespace);
    this.writeRawChar('"');
  }

  public void writeHeader() throws Exception {
    // Written only when the settings gave a prolog, followed by a newline. Nothing checks call
    // order, so the caller must write it before the first startTag.
    if (header != null) {
      this.writeRaw(header);
      this.writeRaw("\n");
    }
  }

  public void startTag(String name, String namespace) throws Exception {
    String indentation = this.indenter.startIndent();
    // Closes the parent's still-open start tag before this child begins.
    if (this.state == State.START) {
      this.writePendingChar('>');
    }
    // Everything queued so far, including that '>' and any comment, goes out now, so afterwards
    // the pending buffer holds only the new tag.
    this.flush();
    // The new tag stays pending, so attribute and namespace calls can still extend it.
    this.writePendingString(indentation);
    this.writePendingChar('<');
    if (!isEmpty(namespace)) {
      this.writePendingString(namespace);
      this.writePendingChar(':');
    }
    this.writePendingString(name);
    this.state = State.START;
  }

  public void text(String text, SpaceMode spaceMode) throws Exception {
    if (this.state == State.START) {
      // Written directly rather than queued, since the text follows at once.
      this.writeRawChar('>');
    }
    // DATA mode writes a CDATA section without escaping; any other mode escapes the text.
    if (spaceMode == SpaceMode.DATA) {
      this.writeCdata(text);
    } else {
      this.writeEscaped(text);
    }
    this.state = State.TEXT;
  }

  private void writePendingChar(char ch) throws Exception {
    this.pending.append(ch);
  }

  private void writePendingString(String val) throws Exception {
    this.pending.append(val);
  }

  private void writePendingChars(char[] chars) throws Exception {
    this.pending.append(chars);
  }


  private boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }
}
