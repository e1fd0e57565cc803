package photo.smile.hair.changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import photo.smile.hair.changer.R;

/**
 * Dialog showing the credit layout; its only button closes it.
 */
public class CreditDialog extends Dialog {

    //cac button
    private Button okButton;

    //khoi tao
    public CreditDialog(Context ctx){
        super(ctx);

        //dat tieu de
        this.setTitle("Credit");

        //set noi dung dialog
        this.setContentView(R.layout.credit);

        // Needs setContentView above; if this runs first, findViewById returns null and the
        // listener call throws.
        okButton = (Button) findViewById(R.id.creditOK);

        //phuong thuc ve button
        okButton.setOnClickListener(

                //phuong thuc ve ham xac nhan
                new View.OnClickListener(){

                    //nguoi dung an vao
                    public void onClick(View v) {

                        //thoat khoi dilaog
                        dismiss();
                    }
                }

        );

    }
}
