/*
 * Checks DataBinderMapper's two lookups. Layout tags such as "layout/header_0" resolve to their
 * layout ids, and BR ids resolve to variable names. An unknown tag or a null tag gives 0, and an
 * id that names no variable gives null.
 */
package android.databinding;

import static org.junit.Assert.*;

import com.app.tales.BR;
import com.app.tales.R;

import org.junit.Test;

public class DataBinderMapperTest {

    private final DataBinderMapper mapper = new DataBinderMapper();

    @Test
    public void layoutTagsMapToTheirLayoutsAndUnknownOnesToZero() {
        assertEquals(R.layout.story_page, mapper.getLayoutId("layout/story_page_0"));
        assertEquals(R.layout.header, mapper.getLayoutId("layout/header_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }

    @Test
    public void brIdsMapToTheirNamesAndOthersToNull() {
        assertEquals("obj", mapper.convertBrIdToString(BR.obj));
        assertNull(mapper.convertBrIdToString(3));
        assertNull(mapper.convertBrIdToString(-1));
    }
}
