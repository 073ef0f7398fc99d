// Stand-in for the in.galaxyofandroid spinerdialog library, which no registry serves: what a
// SpinnerDialog hands back when an item is picked.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
