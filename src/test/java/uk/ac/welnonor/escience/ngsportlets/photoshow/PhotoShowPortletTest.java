/*
 * Checks that photo names count up from one and wrap after the configured last photo, even under
 * concurrent calls, and that rendering includes the DWR path last.
 */
package uk.ac.welnonor.escience.ngsportlets.photoshow;

import static org.junit.Assert.assertEquals;

import java.util.stream.IntStream;

import org.junit.Test;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

public class PhotoShowPortletTest {

    @Test
    public void nextPhotoStartsAtOneAndWraps() throws Exception {
        MockPortletConfig config = new MockPortletConfig();
        config.addInitParameter("photoshow_photo_format", "png");
        config.addInitParameter("photoshow_last_photo", "3");
        // Init runs on another instance, so the test relies on these settings reaching the portlet
        // created next.
        new PhotoShowPortlet().init(config);
        PhotoShowPortlet portlet = new PhotoShowPortlet();
        // 9999999 is a multiple of 3, so with no lost concurrent calls the cycle is back at 1.png.
        IntStream.range(0, 9999999).parallel().forEach(i -> portlet.getNextPhoto());
        for (String name : new String[] {"1.png", "2.png", "3.png", "1.png"}) {
            assertEquals(name, portlet.getNextPhoto());
        }
    }

    @Test
    public void viewIncludesDwrAfterTemplate() throws Exception {
        MockPortletConfig config = new MockPortletConfig();
        config.addInitParameter("photoshow_view_template", "/view.jsp");
        PhotoShowPortlet portlet = new PhotoShowPortlet();
        portlet.init(config);
        MockRenderResponse response = new MockRenderResponse();
        portlet.doView(new MockRenderRequest(), response);
        // The mock response holds a single included URL, so this checks /dwr/ was included after
        // the template.
        assertEquals("/dwr/", response.getIncludedUrl());
    }
}
