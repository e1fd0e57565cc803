package photo.smile.hair.changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import photo.smile.hair.changer.R;

/**
 * Tutorial step 1 of 3. The OK button only dismisses the dialog.
 */
public class CropStepDialog extends Dialog {

    //cac nut
    private Button okButton;

    //khoi tao
    public CropStepDialog(Context ctx){
        super(ctx);

        //dat tieu de
        this.setTitle("Step 1/3: Crop image");

        //set noi dung dialog
        this.setContentView(R.layout.tocinstu1);

        // Needs setContentView above; if this runs first, findViewById returns null and the next
        // call throws.
        okButton = (Button) findViewById(R.id.intu1ok);

        //phuong thuc ve button
        okButton.setOnClickListener(

                //phuong thuc ve ham xac nhan
                new View.OnClickListener(){

                    //khi ma nguoi dung ban vao
                    public void onClick(View v) {
                        //thoat khoi dialog
                        dismiss();
                    }
                }

        );

    }
}
