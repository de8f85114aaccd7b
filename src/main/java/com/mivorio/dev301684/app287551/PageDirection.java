/*
 * Paging direction: toward the previous page or the next page.
 */
package com.mivorio.dev301684.app287551;

enum PageDirection {
    TO_PREVIOUS, TO_NEXT
}
