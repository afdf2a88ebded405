/*
 * Stored drawer entry with title, links, badge text, section and row position and an enabled flag,
 * with no relations.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

@Entity
public class DynamicDrawerItem {

    public long id;

    public String title;

    public String webViewUrl;

    public String imageUrl;

    public String badgeText;

    public String badgeApiUrl;

    public int sectionIndex;

    public int rowIndex;

    public boolean enabled;

}
