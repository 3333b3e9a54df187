/*
 * Runs a portlet that renders a configured view page and then the "/dwr/" resource, and hands out
 * photo file names in a repeating numbered sequence. init reads the photo format, the first and
 * last numbers and the view path from the portlet config into fields, most of them static.
 * getNextPhoto reads that static state, so init must run first, and the state is shared by every
 * instance.
 */
package uk.ac.welnonor.escience.ngsportlets.photoshow;

import java.io.IOException;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * A JSR 168 portlet that cycles through a numbered series of photos
 *
 */
public class PhotoShowPortlet extends GenericPortlet{
    
    private String viewUrl = null;
    private static String photoSuffix = null;
    private static int firstPhoto = 1;
    private static int lastPhoto = 5;
    /**
     * Holds the number last returned; all callers share it, so calls are synchronized.
     */
    private static int idx = 0;
    
    public PhotoShowPortlet(){};
    

    public void init(PortletConfig config) throws PortletException {

        super.init(config);

        photoSuffix = "."+config.getInitParameter("photoshow_photo_format");

        String s = config.getInitParameter("photoshow_first_photo");
        try {
            firstPhoto = Integer.parseInt(s);
        } catch (Exception e) {firstPhoto = 1;}
        // Starting one below firstPhoto makes the first getNextPhoto call return firstPhoto.
        idx = firstPhoto - 1;
        
        s = config.getInitParameter("photoshow_last_photo");
        try {
            lastPhoto = Integer.parseInt(s);
        } catch (Exception e) {lastPhoto  = 5;}

        viewUrl = config.getInitParameter("photoshow_view_template");
    } 

    

    //Renders the view template, followed by the DWR include.
    public void doView( RenderRequest request, RenderResponse response )
        throws PortletException, IOException {

        response.setContentType( request.getResponseContentType() );
        
        PortletRequestDispatcher rd = getPortletContext()
            .getRequestDispatcher(viewUrl);
        rd.include(request,response);
        PortletRequestDispatcher rd2 = getPortletContext().getRequestDispatcher("/dwr/");
        rd2.include(request,response);
    }
  

    //Returns the file name of the next photo, wrapping back to the first after the last.
    public static synchronized String getNextPhoto () {
        // With first 1 and last 5, after 5 is returned idx resets to 0, so the next call gives 1.
        if (idx == lastPhoto ) { 
            idx = firstPhoto - 1;
        }
        idx++;
        return ""+idx+photoSuffix;
    }

}
