/*
 * Holds the menu screen's state: the menu sections, the tab sections and whether a user is signed
 * in, each with a plain getter and setter.
 */
package es.welnonix.android.presentation.main.menu;

import com.belrabex.mo.model.domain.DisplayMenuSection;
import com.belrabex.mo.model.domain.TabSection;

import es.welnonix.android.base.viewModel.AbstractState;

import java.util.ArrayList;
import java.util.List;

public class MenuState extends AbstractState {

    /**
     * Menu sections start as an empty list, but tab sections start null. Readers of the tabs must
     * therefore handle null until setTabSections runs.
     */
    private List<DisplayMenuSection> menuSections = new ArrayList<>();
    private List<TabSection> tabSections = null;

    private boolean isUserSignedIn = false;

    public List<DisplayMenuSection> getMenuSections() {
        return menuSections;
    }

    public void setMenuSections(List<DisplayMenuSection> menuSections) {
        this.menuSections = menuSections;
    }

    public List<TabSection> getTabSections() {
        return tabSections;
    }

    public void setTabSections(List<TabSection> tabSections) {
        this.tabSections = tabSections;
    }

    public boolean isUserSignedIn() {
        return isUserSignedIn;
    }

    public void setUserSignedIn(boolean isUserSignedIn) {
        this.isUserSignedIn = isUserSignedIn;
    }
}
