/*
 * Runs a multiple-choice quiz screen in which each row of questions_vs_answers_array is shown in
 * turn, with its four answers shuffled across four text views. A tap on an answer is checked
 * against the row's second entry. A wrong tap only plays a sound. A right tap hides the other
 * answers, plays a cheer, advances current_question_number and shows the next button. That button
 * then asks the row the counter points at and restores the answer views, or, once the counter
 * reaches the array length, opens the certificate screen; both click listeners share the counter
 * and mediaPlayer, which onDestroy releases.
 */
package com.talvotia.muslimkid.games;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.AppController;
import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.utils.AdsManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Activity holding the quiz state in fields, so the click listeners built in onCreate read and
 * change the same counter, views and player.
 */
public class TestYourKnowledge extends AppCompatActivity {
    TextView question_title_textview;
    TextView question_textview;

    TableLayout answers_table_layout;
    TableRow answers_table_row1;
    TableRow answers_table_row2;

    TextView answer1_textView;
    TextView answer2_textView;
    TextView answer3_textView;
    TextView answer4_textView;

    /**
     * Only the answer order is randomised, by Collections.shuffle in lookup_and_ask_question,
     * which uses its own source of randomness rather than this field.
     */
    Random random = new Random();
    int random_number = random.nextInt(10 - 1) + 1;
    /**
     * Holds the player started by the most recent answer tap, or null before any tap or when
     * creation failed; each tap stops and releases it before making a new one.
     */
    MediaPlayer mediaPlayer;

    Button go_to_next_question_button;

    /**
     * Index of the row whose answers are on screen. A correct tap moves it to the next row before
     * that row is shown, so between the tap and the next-button tap it points one row ahead of the
     * question still displayed.
     */
    int current_question_number = 0;

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate, and builds a new
        // AdsManager each time.
        new AdsManager(this).showAdActivity(R.id.ad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The catch covers only the setup done inside onCreate; the listener bodies run later, on
        // clicks, and lie outside it.
        try {
            super.onCreate(savedInstanceState);

            // The layout must contain every id looked up below, since findViewById returns null
            // for a missing one and the first call on it then throws, ending setup at the catch.
            setContentView(R.layout.test_your_knowledge);

            question_title_textview = (TextView) findViewById(R.id.question_title_textview);
            // The font comes from the application-wide AppController instance and is applied to
            // the title, the question and all four answers.
            question_title_textview.setTypeface(AppController.getInstance().getFont());
            question_title_textview.setTextColor(Color.BLACK);

            question_textview = (TextView) findViewById(R.id.question_textview);
            // setTextSize with a bare float is in scaled pixels, so these sizes follow the user's
            // font-size setting.
            question_textview.setTextSize(21f);
            question_textview.setTextColor(Color.BLACK);

            answers_table_layout = (TableLayout) findViewById(R.id.answers_tablelayout);
            answers_table_row1 = (TableRow) findViewById(R.id.answers_table_row1);
            answers_table_row2 = (TableRow) findViewById(R.id.answers_table_row2);

            answer1_textView = (TextView) findViewById(R.id.answer1_textview);
            answer1_textView.setTextColor(Color.BLACK);
            answer2_textView = (TextView) findViewById(R.id.answer2_textview);
            answer2_textView.setTextColor(Color.BLACK);
            answer3_textView = (TextView) findViewById(R.id.answer3_textview);
            answer3_textView.setTextColor(Color.BLACK);
            answer4_textView = (TextView) findViewById(R.id.answer4_textview);
            answer4_textView.setTextColor(Color.BLACK);

            answer1_textView.setTextSize(20f);
            answer2_textView.setTextSize(20f);
            answer3_textView.setTextSize(20f);
            answer4_textView.setTextSize(20f);

            answer1_textView.setTypeface(AppController.getInstance().getFont());
            answer2_textView.setTypeface(AppController.getInstance().getFont());
            answer3_textView.setTypeface(AppController.getInstance().getFont());
            answer4_textView.setTypeface(AppController.getInstance().getFont());
            question_textview.setTypeface(AppController.getInstance().getFont());

            // One listener serves all four answer views; the view passed in tells which answer was
            // tapped, and the switch below uses its id.
            View.OnClickListener answer_listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Logs the counter before the check, so the log shows which row the tap is
                    // judged against.
                    Log.d("CURRENT COUNT", "" + current_question_number);

                    // Stops and frees the previous sound so sounds never overlap. Both branches
                    // below then assign a new player or null, so the released one is not touched
                    // again here.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                    // the correct answer is always stored right after the question
                    if (((TextView) v).getText().equals(questions_vs_answers_array[current_question_number][1])) {

                        // Re-arms the next button that lookup setup hid and disarmed; it only
                        // becomes reachable once it is made visible further down.
                        go_to_next_question_button.setClickable(true);
                        go_to_next_question_button.setTypeface(AppController.getInstance().getFont());
                        // Drops the answers' background while only the chosen answer is left; the
                        // next-button handler puts the drawable back.
                        answers_table_layout.setBackgroundColor(Color.TRANSPARENT);

                        // Keeps the tapped view and hides the other three. For example, tapping
                        // answer3 leaves answer3 on screen and sets answers 1, 2 and 4 to GONE.
                        switch (v.getId()) {
                            case R.id.answer1_textview:
                                answer1_textView.setTextColor(Color.BLACK);
                                // Blocks a second tap on the kept answer. The counter has already
                                // moved on by then, so a repeat tap would be checked against the
                                // next row's correct answer.
                                answer1_textView.setClickable(false);

                                answer2_textView.setVisibility(View.GONE);
                                answer3_textView.setVisibility(View.GONE);
                                answer4_textView.setVisibility(View.GONE);
                                break;
                            case R.id.answer2_textview:
                                answer2_textView.setTextColor(Color.BLACK);
                                answer2_textView.setClickable(false);

                                answer1_textView.setVisibility(View.GONE);
                                answer3_textView.setVisibility(View.GONE);
                                answer4_textView.setVisibility(View.GONE);
                                break;
                            case R.id.answer3_textview:
                                answer3_textView.setTextColor(Color.BLACK);
                                answer3_textView.setClickable(false);

                                answer2_textView.setVisibility(View.GONE);
                                answer1_textView.setVisibility(View.GONE);
                                answer4_textView.setVisibility(View.GONE);
                                break;

                            case R.id.answer4_textview:
                                answer4_textView.setTextColor(Color.BLACK);
                                answer4_textView.setClickable(false);

                                answer2_textView.setVisibility(View.GONE);
                                answer3_textView.setVisibility(View.GONE);
                                answer1_textView.setVisibility(View.GONE);
                                break;
                        }

                        // MediaPlayer.create returns null when the sound cannot be prepared, hence
                        // the check before start.
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bravo1);
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }

                        go_to_next_question_button.setVisibility(View.VISIBLE);

                        // Counted only on a correct tap, and only after the answer views are
                        // settled, so the next-button handler can pass the counter straight to
                        // lookup_and_ask_question.
                        current_question_number++;

                    } else {
                        // A wrong tap changes nothing else: the counter, the views and the next
                        // button stay as they were, so the child can keep trying.
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }


                }
            };

            answer1_textView.setOnClickListener(answer_listener);
            answer2_textView.setOnClickListener(answer_listener);
            answer3_textView.setOnClickListener(answer_listener);
            answer4_textView.setOnClickListener(answer_listener);

            // Looked up after the answer listener is built, which is fine because that listener
            // reads the field only when a tap happens, after onCreate has finished.
            go_to_next_question_button = (Button) findViewById(R.id.go_to_next_question_button);
            // On a freshly created activity the counter is still 0 here, so the first row is shown
            // and the next button starts out hidden.
            if (current_question_number == 0) {
                lookup_and_ask_question(0);
                go_to_next_question_button.setClickable(false);
                // GONE both hides the button and removes it from the layout, so it cannot be
                // tapped until a correct answer shows it.
                go_to_next_question_button.setVisibility(View.GONE);
            }

            go_to_next_question_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter equals the array length only after the last row has been
                    // answered correctly. With three rows, for instance, a correct tap on row 2
                    // sets it to 3 and this branch runs.
                    if (current_question_number == questions_vs_answers_array.length) {
                        // Disabling stops later taps, which would still meet this same condition,
                        // from starting another certificate screen.
                        go_to_next_question_button.setEnabled(false);

                        Intent intent = new Intent(TestYourKnowledge.this,
                                TestYourKnowledgeCertificate.class);
                        // This activity is not finished, so it stays on the back stack under the
                        // certificate screen.
                        startActivity(intent);
                    } else {
                        // Sets the new question and answer texts before the views are made visible
                        // again, so the old answers never reappear.
                        lookup_and_ask_question(current_question_number);

                        go_to_next_question_button.setClickable(false);
                        go_to_next_question_button.setVisibility(View.GONE);

                        // Undoes everything a correct tap did to the answer views: all four become
                        // visible, black and clickable again, and the table gets its background
                        // back.
                        answer1_textView.setVisibility(View.VISIBLE);
                        answer2_textView.setVisibility(View.VISIBLE);
                        answer3_textView.setVisibility(View.VISIBLE);
                        answer4_textView.setVisibility(View.VISIBLE);

                        answer1_textView.setTextColor(Color.BLACK);
                        answer2_textView.setTextColor(Color.BLACK);
                        answer3_textView.setTextColor(Color.BLACK);
                        answer4_textView.setTextColor(Color.BLACK);

                        answer1_textView.setClickable(true);
                        answer2_textView.setClickable(true);
                        answer3_textView.setClickable(true);
                        answer4_textView.setClickable(true);

                        answers_table_layout.setBackgroundResource(R.drawable.answers_tablelayout_background);
                    }
                }
            });

        } catch (Exception e) {
            // Prints the exception and carries on, so the screen stays open with whatever part of
            // setup finished before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Each row is {question, correct answer, wrong answer, wrong answer, wrong answer}. Every row
     * needs at least five entries, because lookup_and_ask_question reads indices 0 through 4. In a
     * row with more, only the first four answers are ever shown. The question is displayed with
     * one "؟" at its end, whether or not its text ends in one.
     */
    String[][] questions_vs_answers_array = {
            {"ما هو اللقب الذى أطلقه أهل مكة على النبي صلى الله عليه وسلم قبل البعثة؟",
                    " الصادق الامين", "السيف المسلول", "الشجاع", "العادل"},

            {"كم سنة ظل القرآن ينزل في المدينة بعد الهجرة؟", "عشر سنوات",
                    "عشرون عاما", "خمسون عاما", "ستون عاما"},

            {"كم عدد سجدات التلاوة في القرآن الكريم؟", "15",
                    "20", "25", "10"},

            {"أين وردت الأيةالكريمة التى جمعت اسم 17 نبى؟", "سورة المائدة", "سورة الفاتحة",
                    " سورة آل عمران", "سورة الإسراء"},

            {"ما اسم ناقة النبي صلى الله عليه وسلم ؟", "القصواء", "الجوفاء", "الزوراء",
                    "الفحواء"},

            {"سورة تنتهى جميع اياتها بحرف السين ؟", "سورة الناس", "سورة يس", "سورة يونس",
                    " سورة آل عمران"},

            {"اين ولد سيدنا ابراهيم عليه السلام ؟", "العراق", "سوريا", "لبنان",
                    "غور الأردن"},

            {"ما هي أطول سورة في القرآن الكريم؟", "سورة البقرة", "الفاتحة\tسورة ",
                    " سورة آل عمران", "سورة الإسراء"},

            {"كم كان عمر النبي صلى الله عليه وسلم حين بعث ؟", "أربعين عاما", "ثلاثون عاما",
                    "خمسون عاما", "ستون عاما"},

            {"الكعبة مغطاة بغطاء مطرز بآيات من القرآن الكريم, ما اسمه", "الكسوة", "الغطاء",
                    "الحجاب", "الستائر"},

            {"من بنى الكعبة ؟", "النبي ابراهيم", "النبي محمد", "النبي عيسى", "النبي موسى"},

            {"ما اسم الحجر الموجود داخل الكعبة", "الحجر الأسود", "الأحمر الحجر", "الحجر الأزرق",
                    "الحجر الليلكي"},

            {"من اين اتى هذا الحجر", "الجنة", "كوكب المريخ", "مصنع للحجارة",
                    "النجم الثاقب"},

            {"ما اسم المسجد المحيط بالكعبة", "المسجد الحرام", "المسجد النبوي",
                    "مسجد قباء", "المسجد اﻷقصى"},

            {"اسم احد الملائكة  التي تدون ما نقوم به", "كراما كاتبين", "عزرائيل", "اسرافيل",
                    "جبريل"},

            {"ماذا تقول عندما تعطس", "الحمد الله", "ﻻ إله إﻻ الله", "استغفر الله",
                    "يا الله"},

            {"من خلق الارض والنجوم والكواكب والسماء والانهار والازهار", "الله", "النبي محمد",
                    "الناس", "ﻻ أحد"},

            {"ما معنى الإسلام", "إطاعة الله", "إطاعة الاستاذ", "اطاعةالوالدين",
                    "اطاعة الأجداد"},

            {"ما هو اول شهر في السنة الهجرية", "محرم", "شوال", "رمضان",
                    "ربيع الثاني"},

            {"ركائز اﻹسلام ايضا تدعى", "أركان اﻹسلام", "عواميد اﻹسلام",
                    "حجج اﻹسلام", "سند اﻹسلام"},

            {"من هم الحسن والحسين", "أحفاد النبي", "اصحاب النبي",
                    "اوﻻد عم النبي", "اعداء النبي"},

            {"الفجر هو",
                    "قبل شروق الشمس", "بعد شروق الشمس",
                    "بعد مغيب الشمس", "قبل مغيب الشمس"},

            {"ولد النبي محمد في",
                    "مكة المكرمة", "الرياض", "القدس",
                    "المدينة  المنورة"},

            {"هل يستطيع المسلم ان يأكل لحم الخنزير",
                    " كلا! فهو حرام", "نعم! ﻷنه حلال",
                    "عندما يكون مطهوا", "ﻻ! ﻷنه حيوان بري"},

            {"من يستطيع ان يسمعنا ويرانا دائما وأينما كنا ",
                    "الله السميع",
                    "الأشباح", "الملائكة", "اﻷهل"},

            {"ما اسم والدة النبي محمد(ص)",
                    "آمنة بنت وهب", "زينب",
                    "عائشة", "خديجة بنت خويلد"},

            {"من هم الذين عاشوا زمن النبي",
                    "أصحابه", "اصدقاؤه",
                    "رفاقه", "اﻷنصار"},

            {"أحد اركان الإسلام هو ...",
                    "الزكاة", "قيادة السيارة",
                    "حفظ القرآن", "التصدق على الفقراء"},

            {"الوضوء هو ..",
                    "الغسيل قبل الصلاة", "الركوع",
                    "الصدقة", "الدعاء"},


            {"الحديث هو ..",
                    "أقوال النبي",
                    "اﻷغاني", "اشعار عربية",
                    "أناشيد اسلامية"},

            {"يحج المسلمون الى...",
                    "البيت الحرام", "القدس",
                    "المدينة المنورة",
                    "جدة"},

            {"ما هي لغة القرآن",
                    "اللغة العربية", "اللغة الصينية",
                    "اللغة اﻹنجليزية", "اللغة الفرنسية"},

            {"ما هو رمضان",
                    "شهر الصوم", "شهر اﻷعياد", "شهر الطعام",
                    "شهر الدعوة الى الله"},

            {"كم هي اركان اﻹسلام", "خمسة", "اثنين", "عشرة",
                    "ثمانية"},

            {"أي من التالي من الاشهر الهجرية", "جمادى اﻷولى",
                    "سبتمبر", "الشهر الماضي", "نيسان"},

            {"من شروط الصيام...", "ﻻ تشرب او تأكل",
                    "عدم الكلام", "ضرب الناس", "الكذب"},

            {"على من يجب الصيام", "على المسلم الشاب", "على العجوز",
                    "على الأطفال", "ﻻ أحد"},

            {"ما المستحب عند اﻷفطار",
                    "الدعاء", "السكوت", "المباشرة فوراَ باﻷكل",
                    "ﻻ شيء"},

            {"ما فائدة الصيام",
                    "يقوي الصائم", "يجعلك رياضيا قويا",
                    "يضعف الصائم", "يجعلك سريعا"},

            {"لو كان طارق يمتلك 400 قطعة نقدية و مر على امتلاكه لها أكثر من عام؛ ما هي قيمة الزكاة المتوجب دفعها",
                    "10 قطع",
                    "100 قطعة", "80 قطعة", "8 قطع"},

            {"أي العبارات التالية هي الأصح",
                    "الشرب ناسيا ﻻ يبطل الصوم",
                    "الصلاة في البيت افضل من المسجد",
                    "البيت الحرام في فلسطين",
                    "البحر ﻻ يتغير لونه"},

            {"دعاءُ الافطار هو",
                    "اللهم لك صمت و على رزقك افطرت",
                    "اعوذ بك من الخبث و الخبائث",
                    "اصبحنا واصبح الملك لله",
                    "اللهم ﻻ تؤاخذنا ان نسينا"},

            {"ماذا نقول قبل البدء بتلاوة القران",
                    "أعوذ بالله من الشيطان الرجيم",
                    "قل أعوذ برب الناس",
                    "قل أعوذ برب الفلق",
                    "الحمد لله"},

            {"لكسب مودة الأهل يجب...",
                    "احترامهم و ايفاء الوعد لهم",
                    "الكذب عليهم",
                    "أخذ المصروف يوميا",
                    "ان تبقَ هادئًا"},

            {"ماذا تعني كلمة كفواً في سورة الإخلاص",
                    "لا يوجد شبيه لله",
                    "هناك أحد مع الله",
                    "هناك مثيل لله",
                    "من هو بقوة الله"},

            {"أي الصلوات التالية ليست من الصلوات المفروضة",
                    "صلاة التراويح",
                    "صلاة عيد الفطر",
                    "صلاة الفجر", "الصلاة على النبي"},

            {"ايّ من الأفعال التالية لا يجب فعلها قبل أداء الصلاة",
                    "شرب الماء البارد",
                    "شرب الماء الساخن",
                    "الأكل",
                    "السلام"},

            {"أي الاحتمالات التالية ليس من فرائض الوضوء",
                    "غسل الفم",
                    "غسل اليدين",
                    "غسل القدمين",
                    "غسل الكعبين",
                    "غسل الرأس"},

            {"كم هو مجموع ركعات كل الصلوات الخمس",
                    "17", "10", "12", "15"},

            {"أثناء الصلاة يجب الإنتباه الى الأمور التالية باستثناء",
                    "الضحك",
                    "الطعام",
                    "جرس الباب",
                    "الإلتفات والنظر"},

            {"احدى أركان الصلاة",
                    "قراءة الفاتحة",
                    "التشهد",
                    "النوم",
                    "السجود"},

            {"ليلة القدر قد تحصل في إحدى الليالي التالية باستثناء",
                    "ليلة 26",
                    "ليلة 27",
                    "ليلة 10",
                    "ليلة 23"},

            {"عندما نسمع الاذان",
                    "نردد ما يقوله المؤذن",
                    "نصلي على النبي",
                    "ننادي أهلنا",
                    "نلعب مع الأصدقاء"},

            {"شروط صلاة الجماعة",
                    "اﻹقتداء باﻹمام و الصلاة خلفه",
                    "ان نجمع الصدقة",
                    "نصلي السَُنَّة",
                    "الصلاة لوحدك"},

            {"عادة عندما ندخل المسجد...",
                    "نصلي صلاة التحية",
                    "نسلّم و نحيي اﻹمام",
                    "نتسلى مع اﻷصدقاء",
                    "النظر حولنا"},

            {"في اي ركعة نردد الصلاة الابراهيميّة من صلاة الظهر",
                    "ركعة الرابعة",
                    "ركعة اﻷولى",
                    "ركعة الثانية", "الركعة الثالثة"},

            {"إختر العبارة الصحيحة عن صلاة الجمعة",
                    "صلاة فيها خُطْبة اﻹمام و ركعتين في جماعة",
                    "صلاة فيها خُطْبة اﻹمام و ركعة في جماعة",
                    "صلاة عادية",
                    "صلاة ثلاث خُطَب و اربع ركعات"},
            {"من مبطلات الصلاة",
                    "اﻷكل و الشرب عمدا",
                    "ترك ركن من أركان الصلاة",
                    "الكلام مع الناس",
                    "الضحك"},
            {"من آداب الصلاة",
                    "الخشوع في الصلاة",
                    "النظر عالياً",
                    "الصراخ",
                    "النظر يمينا او شمالا"}

    };

    /**
     * Shows row question_number. The question gets exactly one question mark at its end, and the
     * four answer slots get entries 1 to 4 in shuffled order. An index equal to the array length
     * returns without touching the views, so the previous question stays on screen.
     */
    void lookup_and_ask_question(int question_number) {
        if (question_number == questions_vs_answers_array.length) {
            return;
        }
        // The regex strips one trailing question mark and one is always appended. A question
        // ending in a space and then the mark therefore keeps the space, and one with no mark just
        // gains one.
        question_textview.setText(questions_vs_answers_array[question_number][0].replaceFirst("؟$", "") + "؟");
        // Arrays.asList gives a fixed-size list backed by an array, which still allows the element
        // swaps shuffle performs. Only entries 1 to 4 are taken, so any extra entries in a row are
        // ignored.
        List<String> answers = Arrays.asList(questions_vs_answers_array[question_number][1],
                questions_vs_answers_array[question_number][2],
                questions_vs_answers_array[question_number][3],
                questions_vs_answers_array[question_number][4]);
        // Mixing the order means the correct entry can land in any of the four slots. The answer
        // check compares text rather than position, so the order does not matter to it.
        Collections.shuffle(answers);
        answer1_textView.setText(answers.get(0));
        answer2_textView.setText(answers.get(1));
        answer3_textView.setText(answers.get(2));
        answer4_textView.setText(answers.get(3));

    }

    /**
     * Frees the player left by the last tap, if one was created, when the screen is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the player of the last tap
        if (mediaPlayer != null)
            mediaPlayer.release();
    }
}
