/*
 * Creates namespace-aware XmlPullParser instances from one shared factory and wraps each one in an
 * ed1 for the vc1 interface.
 */
package unnamed;

import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

class XmlPullParserFactoryWrapper implements vc1 {
    private final XmlPullParserFactory factory;

    public XmlPullParserFactoryWrapper() throws Exception {
        this.factory = XmlPullParserFactory.newInstance();
        this.factory.setNamespaceAware(true);
    }

    @Override
    public w20 a(Reader reader) throws Exception {
        XmlPullParser parser = this.factory.newPullParser();
        // A null reader leaves the parser without input, and it is wrapped anyway.
        if (reader != null) {
            parser.setInput(reader);
        }
        return new ed1(parser);
    }
}
