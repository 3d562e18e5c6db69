/*
 * Wraps a list of PicDetail entries in one public field.
 */
package zalrovex.studio.portableweatherstation.models;

import java.util.List;

public class PicGallery {
    public List<PicDetail> pics;
}
