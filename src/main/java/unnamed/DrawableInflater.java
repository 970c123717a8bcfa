/*
 * Static pass-throughs to the platform's Drawable XML inflation and TypedArray calls, letting
 * callers create a drawable from parsed XML, inflate an existing drawable from it, or read which
 * configuration changes affect a styled attribute set, all through one class.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableInflater {
    /**
     * Parse and I/O failures from the platform call reach the caller unchanged.
     */
    public static Drawable createFromXml(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }

    public static void inflate(Drawable drawable, Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, parser, attrs, theme);
    }

    public static int getChangingConfigurations(TypedArray a) {
        return a.getChangingConfigurations();
    }
}
