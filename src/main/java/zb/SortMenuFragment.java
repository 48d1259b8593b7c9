package zb;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Sort menu screen; its content lies outside this program part.
 */
public class SortMenuFragment extends BaseFragment {
}
