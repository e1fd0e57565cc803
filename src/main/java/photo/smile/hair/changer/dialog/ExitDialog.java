/*
 * Shows an exit prompt over AndroidLauncher with three buttons and a tappable icon. Cancel only
 * dismisses. Both the get-it button and the icon open the page in storeUrl through an ACTION_VIEW
 * intent started from the launcher, then dismiss. Exit dismisses and then ends the process.
 */
package photo.smile.hair.changer.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import photo.smile.hair.changer.AndroidLauncher;
import photo.smile.hair.changer.R;

public class ExitDialog extends Dialog {

    Button cancelButton, getItButton, exitButton;
    private ImageView iconImage;
    private String storeUrl = "https://play.google.com/store/apps/details?id=com.example.eyecolor";

    /**
     * launcher is final so the anonymous listeners below can call startActivity on it after the
     * constructor returns.
     */
    public ExitDialog(final AndroidLauncher launcher){
        super(launcher);

        // A tap outside the dialog closes it, which has the same effect as the cancel button.
        setCanceledOnTouchOutside(true);

        this.setTitle("From Example Studio");

        this.setContentView(R.layout.exit);

        iconImage = (ImageView) findViewById(R.id.exiticonwea);

        cancelButton = (Button) findViewById(R.id.cancelapp);
        getItButton = (Button) findViewById(R.id.getitpre);
        exitButton = (Button) findViewById(R.id.exitpre);

        cancelButton.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );

        getItButton.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v) {
                        Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                        launcher.startActivity(rateApp);
                        dismiss();
                    }
                }
        );

        exitButton.setOnClickListener(

                new View.OnClickListener(){

                    public void onClick(View v) {
                        //thoat khoi app
                        dismiss();
                        // dismiss() runs first, then System.exit(0) stops the whole process with
                        // status 0, not just this dialog.
                        System.exit(0);
                    }
                }
        );

        // The icon repeats the get-it handler exactly, so both open the same storeUrl page.
        iconImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                        launcher.startActivity(rateApp);
                        dismiss();
                    }
                }
        );

    }
}
