/*
 * Part of the LitePal stand-in (see org.litepal.LitePal): the base of the app's models.
 */
package org.litepal.crud;

import org.litepal.Tables;

public class LitePalSupport {

    /**
     * Inserts this model as a new row and gives it the row's id.
     */
    public boolean save() {
        try {
            // Always inserts; LitePal updates saved rows.
            long id = Tables.database(getClass()).insert(Tables.name(getClass()), null, Tables.values(this));
            Tables.setId(this, id);
            return id != -1;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
