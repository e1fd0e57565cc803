package photo.smile.hair.changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import photo.smile.hair.changer.R;

/**
 * Tutorial step 2 of 3. The OK button only dismisses the dialog.
 */
public class PaintStepDialog extends Dialog {

    //cac button
    private Button okButton;

    //khoi tao
    public PaintStepDialog(Context ctx){
        super(ctx);

        //dat tieu de cho dialog
        this.setTitle("2/3: Paint");

        //setContentView
        this.setContentView(R.layout.tocinstu2);

        // Needs setContentView above; if this runs first, findViewById returns null and the next
        // call throws.
        okButton = (Button) findViewById(R.id.intu2OK);

        //phuong thuc ve button
        okButton.setOnClickListener(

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
