/*
 * Shows a story as a chat that reveals one message per tap. onCreate reads the story extras, and
 * queueLoading runs listStep. listStep loads the first step, list flattens its getNextStep chain
 * into _listStep with alternating bubble colours, and renderChat builds an adapter that starts
 * with zero rows. Each tap goes through processTapScreen, which, after a one-second typing
 * indicator once rows exist, calls runTapScreen to raise _listSize by one and pick the bottom
 * panel: action choices, the end screen or none. Picking an action appends its chain through
 * addStepFromAction, while a revealed step of type 3 is removed again and AdAct is started.
 */
package com.app.tales.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import br.com.galvira.commons.android.RespException;

import com.app.tales.Adapter.RecyclerBindingAdapter;
import com.app.tales.Model.Step;
import com.app.tales.Process.ProcessServices;
import com.app.tales.Process.StoryProcess;
import com.app.tales.R;
import com.app.tales.databinding.LiStoryDetailActionBinding;
import com.app.tales.databinding.LiStoryDetailChatBinding;
import com.app.tales.databinding.StoryDetailBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StoryDetailAct extends TalesAct{
    long _idStory;
    String storyTitle;
    StoryDetailBinding _binding;
    List<Step> _listStep;
    boolean _isLoadArchive;
    /**
     * Number of steps in _listStep currently shown as chat rows and used as the adapter's item
     * count; it grows by one per runTapScreen and drops back by one when a type-3 step is removed.
     */
    int _listSize = 0;
    /**
     * Set while a reveal is pending, including the one-second typing delay, so taps during that
     * time are ignored.
     */
    boolean isProcessingTap = false;
    /**
     * Person id of the speaker that last set the colour; a step by a different person flips
     * backGroundChatColor.
     */
    long _idLastPersonMsg = 0L;
    /**
     * Holds a colour resource id, not a colour value, and alternates between the two chat
     * background resources through changeBackGroundColor.
     */
    int backGroundChatColor =  R.color.chatBackgroundOdd  ;

    /**
     * One fade-in animation shared by the chat rows; onCreate sets its duration to 600 ms.
     */
    final Animation in = new AlphaAnimation(0.0f, 1.0f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        _binding = DataBindingUtil.setContentView(this, R.layout.story_detail);
        // A missing idStory extra gives 0, which is passed to StoryProcess.listStep unchanged.
        _idStory = getIntent().getLongExtra("idStory",0);
        _binding.setObj(getIntent().getStringExtra("urlBackground"));
        _isLoadArchive = getIntent().getBooleanExtra("archive",false);
        in.setDuration(600);
        storyTitle = getIntent().getStringExtra("title");

        registerInteraction();
        // Until this load finishes _listStep is null, and processTapScreen ignores every tap.
        queueLoading(R.string.loading, () -> listStep());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // runTapScreen stores this time just before it starts AdAct.
        Date timeAd = ProcessServices.getTimerAd(this);
        Long timeNow = (new Date()).getTime();

        // The window is maxTimeAd, which is 45 minutes. If the saved timestamp is newer than that,
        // the user is sent back to AdAct with the task cleared. A null timestamp means no redirect.
        if(timeAd != null && (timeNow - timeAd.getTime()) < ProcessServices.maxTimeAd){
            startActivityClearTask(AdAct.class);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish normally; it restarts StoryPageAct in a new task with the archive
        // flag this screen was opened with, clearing this activity.
        Intent i = new Intent(this, StoryPageAct.class);
        i.putExtra("archive", _isLoadArchive);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    final void listStep(){
        try{
            // Only the first step is returned; the rest of the story is reached through its
            // getNextStep links.
            Step step = StoryProcess.listStep(_idStory);

            _listStep = list(step);

            // renderChat touches views, so it is posted through ui.
            ui(() -> {
                renderChat();
            });
        }
        catch (RespException e){
            // On failure _listStep stays null, so the chat stays empty and taps do nothing.
            uiToast("Error, try load the page" ,false);
        }
    }

    final void likeStory()  {
        try{
            // This uses the first loaded step. If that load failed, or left no step, there is no
            // story to like.
            if(_listStep == null || _listStep.isEmpty()) return;
            StoryProcess.likeStory(_listStep.get(0).getStory());
            ui(() -> {
                renderLike();
            });

        }catch (RespException e){
            uiToast("Error, try like again" ,false);
        }
    }

    /**
     * Reports completion for the story of the first step, and any RespException is swallowed, so
     * the end screen shown by the callers stays either way.
     */
    final void completedStory(){
        try{
            if(_listStep.isEmpty()) return;
            StoryProcess.completedStory(_listStep.get(0).getStory());

        }catch (RespException e){
        }
    }

    private void processShare(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The text includes the title extra; if it is missing, Java string concatenation puts the
        // word null in the message.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I just finished reading " + storyTitle + " on Tales and think you should check it out too. http://storyapp.example/");
        sendIntent.setType("text/plain");

        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_text)));
    }

    private void processTapScreen() {
        if(_listStep != null && !isProcessingTap){
            // Reveals only when steps remain beyond the shown count, e.g. 5 steps with 3 shown
            // goes on, while 3 with 3 shown does nothing.
            if(_listStep.size() > _listSize) {
                isProcessingTap = true;

                // The first reveal skips the typing indicator because no row exists yet to show
                // dots on.
                if(_listSize  > 0 ) {

                    RecyclerView recyV = _binding.recycleViewChat;

                    // The last attached child of the layout manager is taken as the newest row to
                    // carry the typing dots.
                    final View vw = recyV.getLayoutManager().getChildAt((recyV.getLayoutManager().getChildCount() - 1));

                    ui(() -> {
                        _binding.viewTapAction.setVisibility(View.GONE);
                        vw.findViewById(R.id.btnDetailChatDotsTyp).setVisibility(View.VISIBLE);
                    });

                    final Timer timer = new Timer();

                    // Cycle the chat with a delay of 1 sec
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The task runs on the timer's own thread, so it cancels the timer
                            // after this single run and posts the reveal back through ui.
                            timer.cancel();
                            ui(() ->
                            {
                                runTapScreen();
                            });
                        }
                    }, 1000);
                } else {
                    ui(() -> {
                        runTapScreen();
                    });
                }
            }
            else{
                isProcessingTap = false;
            }
        }
    }

    final void runTapScreen() {
        _listSize++;

        RecyclerView recyV = _binding.recycleViewChat;
        RecyclerBindingAdapter adapter = (RecyclerBindingAdapter) recyV.getAdapter();
        adapter.setItemCount(_listSize);

        recyV.scrollToPosition(_listSize -1);

        // Example: with 4 steps and _listSize now 4, a last step without actions shows the end
        // screen and queues completion; a step with actions shows its choices instead, even if it
        // is the last.
        if(_listStep.size() == _listSize && _listStep.get(_listSize - 1).getActions() == null ){
            renderEndStory();
            queue(() -> completedStory());
        }
        else if(_listStep.get(_listSize - 1).getActions() != null ){
            renderAction (_listStep.get(_listSize - 1).getActions());
        }
        else{
            renderContinueStory();
        }

        // A type-3 step is not kept as a row: it is hidden and removed so the next tap reveals the
        // step after it, the time is saved for onResume, and AdAct is started with
        // isFromStoryDetail.
        if(_listStep.get(_listSize - 1).getStepType().getIdStepTypePk() == 3){
            adapter.setItemCount(_listSize - 1);
            _listStep.remove(_listSize - 1);
            _listSize--;
            ProcessServices.setTimerAd(this);
            Intent i = new Intent(this, AdAct.class);
            i.putExtra("isFromStoryDetail", true);
            startActivity(i);
        }

        recyV.scrollToPosition(_listSize -1);

        // Clears the typing dots that processTapScreen showed on the newest attached row.
        if (recyV.getLayoutManager().getChildCount() > 0){
            recyV.getLayoutManager().getChildAt((recyV.getLayoutManager().getChildCount() - 1)).findViewById(R.id.btnDetailChatDotsTyp).setVisibility(View.GONE);
        }

        // Ends the tap cycle started in processTapScreen and shows the tap overlay hidden there.
        isProcessingTap = false;
        _binding.viewTapAction.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the chosen action's continuation to _listStep, colouring each step by speaker
     * changes, then asks processTapScreen to reveal the next step.
     */
    private void addStepFromAction(Step action){
        Step aux = action.getNextStep();

        // An action with no next step ends the story at once and queues the completion report.
        if(aux == null){
            ui(() -> {
                renderEndStory();
            });
            queue(() -> completedStory());
        }
        else {

            // Unlike list, the first appended step is compared with the current speaker, so a
            // reply by the same person keeps the current colour.
            if (aux.getPerson().getIdPersonPk() != _idLastPersonMsg && aux.getStepType().getIdStepTypePk() != 3) {
                changeBackGroundColor();
                _idLastPersonMsg = aux.getPerson().getIdPersonPk();
            }

            aux.setStepBackColor(backGroundChatColor);
        }

        while(aux != null){
            _listStep.add(aux);
            aux = aux.getNextStep();

            if(aux != null) {
                if (aux.getPerson().getIdPersonPk() != _idLastPersonMsg && aux.getStepType().getIdStepTypePk() != 3) {
                    changeBackGroundColor();
                    _idLastPersonMsg = aux.getPerson().getIdPersonPk();
                }
            }
            if(aux != null) {
                aux.setStepBackColor(backGroundChatColor);
            }
        }

        processTapScreen();
    }

    /**
     * The first step always gets the odd colour; each later step flips the colour when the speaker
     * changes, except type-3 steps, which also leave the tracked speaker as it was. Example
     * speakers A, A, B, A give odd, odd, even, odd.
     */
    private List<Step> list(Step step){
        Step aux = step;
        if(aux != null) {
            _idLastPersonMsg = aux.getPerson().getIdPersonPk();
            aux.setStepBackColor(R.color.chatBackgroundOdd);
        }

        List<Step> stepList = new ArrayList<>();

        while(aux != null){
            stepList.add(aux);
            aux = aux.getNextStep();

            if(aux != null) {
                if (aux.getPerson().getIdPersonPk() != _idLastPersonMsg && aux.getStepType().getIdStepTypePk() != 3) {
                    changeBackGroundColor();
                    _idLastPersonMsg = aux.getPerson().getIdPersonPk();
                }
            }
            if(aux != null) {
                aux.setStepBackColor(backGroundChatColor);
            }
        }

        return stepList;
    }

    final void renderLike(){
        _binding.btnStoryDetailHeart.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.heart_filled));
    }

    private void renderContinueStory() {
        _binding.viewStoryEnd.setVisibility(View.GONE);
        _binding.viewAction.setVisibility(View.GONE);
        _binding.storyContinue.setVisibility(View.GONE);
    }

    final void renderEndStory(){
        _binding.viewStoryEnd.setVisibility(View.VISIBLE);
        _binding.storyContinue.setVisibility(View.GONE);
        _binding.viewAction.setVisibility(View.GONE);
    }

    /**
     * The chat adapter is built only on the first call; later calls only replace the layout
     * manager and reset the item count. Because the count is _listSize, which starts at 0, no
     * message shows until the first tap.
     */
    final void renderChat() {
        RecyclerView recyV = _binding.recycleViewChat;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyV.setLayoutManager(linearLayoutManager);
        RecyclerBindingAdapter adapter = (RecyclerBindingAdapter) recyV.getAdapter();

        if (adapter == null) {
            adapter = new RecyclerBindingAdapter(this, R.layout.li_story_detail_chat, (holder, position) -> {
                final Step step = _listStep.get(position);
                holder.bind(step);

                LiStoryDetailChatBinding liChatBinding = (LiStoryDetailChatBinding)  holder.getBinding();

                // getStepBackColor holds a resource id, resolved here to a colour.
                liChatBinding.cardView.setCardBackgroundColor(getColorCompat(step.getStepBackColor()));

                // Only the newest visible row sets the speaker id, so rows rebound while scrolling
                // back do not change the colours of steps added later.
                if (position == _listSize - 1) {
                    _idLastPersonMsg = liChatBinding.getObj().getPerson().getIdPersonPk();
                }

                // The speaker name is tinted from the person's RGB components.
                int red = (int) step.getPerson().getColorRed();
                int green = (int)step.getPerson().getColorGreen();
                int blue = (int)step.getPerson().getColorBlue();

                if (!step.isAlreadyRunAnimation()) {
                    // Fade the message in only the first time it is shown
                    liChatBinding.txtTypeWriter.setVisibility(View.INVISIBLE);
                    liChatBinding.txtTypeWriter.setText(step.getMessage());
                    liChatBinding.txtTypeWriter.setVisibility(View.VISIBLE);
                    liChatBinding.txtTypeWriter.startAnimation(in);
                }
                else{
                    liChatBinding.txtTypeWriter.setText(step.getMessage());
                }

                // Marked after binding, so a rebind while scrolling sets the text without
                // replaying the fade.
                step.setAlreadyRunAnimation(true);

                liChatBinding.textAuthorName.setTextColor(Color.rgb(red,green,blue));

                // Rows are recycled, so the click listener is attached only once per view.
                if (!liChatBinding.viewChat.hasOnClickListeners()) {
                    liChatBinding.viewChat.setOnClickListener(v -> processTapScreen());
                }
            });

            recyV.setAdapter(adapter);
        }

        adapter.setItemCount(_listSize);
    }

    /**
     * Flips between the two chat background resources; any value other than the even one becomes
     * even.
     */
    private void changeBackGroundColor(){
        if(backGroundChatColor == R.color.chatBackgroundEven){
            backGroundChatColor = R.color.chatBackgroundOdd;
        }else{
            backGroundChatColor = R.color.chatBackgroundEven;
        }
    }

    /**
     * Shows the revealed step's choices; each is a Step whose next-step chain continues the story
     * when picked.
     */
    private void renderAction(List<Step> actions) {
        _binding.viewStoryEnd.setVisibility(View.GONE);
        _binding.storyContinue.setVisibility(View.GONE);
        _binding.viewAction.setVisibility(View.VISIBLE);

        RecyclerView recyV = _binding.recycleViewAction;

        recyV.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built for each set of actions. Each button adds the step that its row
        // holds now.
        RecyclerBindingAdapter adapter = new RecyclerBindingAdapter(this, R.layout.li_story_detail_action, (holder, position) -> {
            final Step step = actions.get(position);
            holder.bind(step);

            LiStoryDetailActionBinding liActBinding = (LiStoryDetailActionBinding)  holder.getBinding();

            if(!liActBinding.btnStoryDetailAction.hasOnClickListeners()) {
                liActBinding.btnStoryDetailAction.setOnClickListener(v -> addStepFromAction(liActBinding.getObj()));
            }
        });

        recyV.setAdapter(adapter);
        adapter.setItemCount(actions.size());

    }

    private void registerInteraction(){
        // Reacts on ACTION_DOWN and consumes the event, so a touch anywhere on the overlay reveals
        // the next message.
        _binding.viewScreenToTap.setOnTouchListener((view, event) -> {
            boolean result = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                processTapScreen();
                result = true;
            }
            return result;
        });

        _binding.recycleViewAction.setClickable(true);
        // Taps on the action list also go to processTapScreen, whose checks ignore them while a
        // reveal is pending or no step remains.
        _binding.recycleViewAction.setOnClickListener(v -> processTapScreen());

        _binding.recycleViewAction.setOnTouchListener((view, event) -> {
            boolean result = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                processTapScreen();
                result = true;
            }
            return result;
        });

        // Liking runs through queue, and the heart is filled only after the call returns without
        // error.
        _binding.btnStoryDetailHeart.setOnClickListener(v -> queue(() -> likeStory()));
        _binding.btnStoryDetailShare.setOnClickListener(v -> processShare());
    }
}
