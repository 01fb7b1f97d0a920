// Stand-in for SpringView (com.liaoinstan.springview): the base of a pull-to-load-more footer.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseFooter implements SpringView.DragHander {
}
