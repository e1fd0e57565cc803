package photo.smile.hair.changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import photo.smile.hair.changer.R;

/**
 * Tutorial step 3 of 3. The OK button only dismisses the dialog.
 */
public class EnjoyStepDialog extends Dialog {

    //cac button
    private Button okButton;

    //khoi tao
    public EnjoyStepDialog(Context ctx){
        super(ctx);

        //dat tieu de cua dialog
        this.setTitle("Step 3/3: Enjoy");

        //setContentView
        this.setContentView(R.layout.tocinstu5);

        // Needs setContentView above; if this runs first, findViewById returns null and the next
        // call throws.
        okButton = (Button) findViewById(R.id.intu5OK);

        //phuong thuc ve ham ok
        okButton.setOnClickListener(

                //phuong thuc ve ham xac nhan
                new View.OnClickListener(){

                    //nguoi dung an vao
                    public void onClick(View v) {

                        //thoat khoi dialog
                        dismiss();
                    }
                }

        );

    }
}
