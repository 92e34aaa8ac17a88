package dranonor.travel.passenger.common.font;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;

/**
 * The app's icon font for Iconics, read from the asset fonts/iconfont.ttf when an icon is first
 * drawn. Its glyph table is empty: no screen of the app names an icon of this font, so there is
 * no icon to map.
 */
public class IconicsFontModule implements ITypeface {

    private static final String TTF_FILE = "fonts/iconfont.ttf";
    private static final String MAPPING_PREFIX = "ifm";

    private static Typeface typeface;
    private static final HashMap<String, Character> CHARACTERS = new HashMap<>();

    @Override
    public IIcon getIcon(String key) {
        throw new IllegalArgumentException("No icon " + key + " in " + getFontName());
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        return CHARACTERS;
    }

    @Override
    public String getMappingPrefix() {
        return MAPPING_PREFIX;
    }

    @Override
    public String getFontName() {
        return "iconfont";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public int getIconCount() {
        return CHARACTERS.size();
    }

    @Override
    public Collection<String> getIcons() {
        return CHARACTERS.keySet();
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "The app's icon font";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), TTF_FILE);
        }
        return typeface;
    }
}
