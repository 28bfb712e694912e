/*
 * Shows the logged-in user's message-center list, with two tabs: all messages and personal
 * messages. Each onResume checks Info.islogin. If the user is logged in, it fetches the list for
 * the current tab; otherwise it shows a dialog that opens LoginActivity or closes the screen.
 * getCommentData marks the chosen tab, builds a MyMsgParser request and hands it to
 * NetTool.netWork with the back callback, which passes the result to initGentieListView and closes
 * the progress dialog. The adapter reads the shared comments field, so each response only has to
 * replace that field and notify the list.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.BeeFramework.Utils.TimeUtil;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.LeftAppInfoList;
import com.dradatro.app.advancedA71021.bean.MsgBean;
import com.dradatro.app.advancedA71021.bean.MsgListBean;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.MyMsgParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MsgPushActivity extends Activity
{
    private AppColorBean mAppColorBean;
    /**
     * Only isLogin assigns this, so isLogin must run before getCommentData reads userId from it.
     * onResume always calls isLogin first, and the tab clicks can only happen after onResume.
     */
    private SharedPreferences sp;
    private TextView titletv;
    private TextView msgperson;
    private TextView msgall;
    private String num = "0";// 0 表示全部 ,1 表示个人
    private MyProgressDialog myProgressDialog;
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // The saved list is put back into the shared static before initMainView runs, because
        // initMainView reads the colour bean from Info.mLeftAppInfoList straight away.
        if ( savedInstanceState != null )
        {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable( "MainBean" );
        }
        setContentView( R.layout.my_comment );
        myProgressDialog = new MyProgressDialog( this, getString( R.string.loading ) );
        initMainView();
    }
    
    public void onSaveInstanceState( Bundle savedInstanceState )
    {
        super.onSaveInstanceState( savedInstanceState );
        // The key "MainBean" must match the one onCreate reads back.
        savedInstanceState.putSerializable( "MainBean", Info.mLeftAppInfoList );
    }
    
    private void initMainView()
    {
        LinearLayout liner_top = (LinearLayout) findViewById( R.id.top );
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        // The top bar colour comes from the app's colour bean, converted to an int colour by
        // UtilsTool.change2RGB.
        liner_top.setBackgroundColor( UtilsTool.change2RGB( mAppColorBean.getMod_top_bg() ) );
        TextView btnBack = (TextView) findViewById( R.id.news_detail_back );
        btnBack.setBackgroundResource( R.drawable.icon_64_6 );
        btnBack.setOnClickListener( new View.OnClickListener()
        {
            // 返回< back
            public void onClick( View v )
            {
                // Back both closes this screen and explicitly starts SlidingActivity.
                MsgPushActivity.this.finish();
                Intent intent = new Intent( MsgPushActivity.this, SlidingActivity.class );
                startActivity( intent );
            }
        } );
        
        titletv = (TextView) findViewById( R.id.titlestr );
        titletv.setText( "消息中心" );
        
        ( (LinearLayout) findViewById( R.id.my_comment_layout ) ).setVisibility( View.VISIBLE );
        msgall = (TextView) findViewById( R.id.my_comment_tx1 );
        msgall.setOnClickListener( new View.OnClickListener()
        {
            
            @Override
            public void onClick( View v )
            {
                // The chosen tab is stored in num so that later onResume calls refetch the same
                // tab.
                num = "0";
                getCommentData( num );
            }
        } );
        msgperson = (TextView) findViewById( R.id.my_comment_tx2 );
        msgperson.setOnClickListener( new View.OnClickListener()
        {
            
            @Override
            public void onClick( View v )
            {
                num = "1";
                getCommentData( num );
            }
        } );
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume( this );
        // This runs on every return to the foreground, including coming back from LoginActivity. A
        // completed login therefore leads straight to a fetch for the current tab, and a missing
        // login shows the dialog again.
        if ( this.isLogin() )
        {
            getCommentData( num );
        }
        else
        {
            showLoginTipDialog();
        }
        
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause( this );
    }
    
    // 判断用户是否登录成功
    public boolean isLogin()
    {
        // Besides returning the static login flag, this assigns sp, which getCommentData needs for
        // the stored userId.
        sp = getSharedPreferences( "person_info", Context.MODE_PRIVATE );
        return Info.islogin;
    }
    
    private void getCommentData( String num )
    {
        // The selected tab is disabled so it cannot be fetched twice, and it gets the
        // button_ground background with white text. The other tab is enabled with black text.
        // Example: num "1" leaves msgall clickable and disables msgperson.
        if ( num.equals( "0" ) )
        {
            msgall.setEnabled( false );
            msgall.setBackgroundResource( R.drawable.button_ground );
            msgall.setTextColor( Color.WHITE );
            msgperson.setEnabled( true );
            msgperson.setBackgroundResource( R.drawable.button );
            msgperson.setTextColor( Color.BLACK );
        }
        else
        {
            msgall.setEnabled( true );
            msgall.setBackgroundResource( R.drawable.button );
            msgall.setTextColor( Color.BLACK );
            msgperson.setEnabled( false );
            msgperson.setBackgroundResource( R.drawable.button_ground );
            msgperson.setTextColor( Color.WHITE );
        }
        // If no userId is stored, an empty string is sent.
        String userId = sp.getString( "userId", "" );
        // The request carries the app_id string resource, the user id and the tab flag.
        MyMsgParser comment = new MyMsgParser( getResources().getString( R.string.app_id ), userId,num );
        // NetTool.netWork runs the request using the progress dialog and reports the parsed entity
        // to back.
        NetTool.netWork( back, comment, myProgressDialog, this );
        
    }
    
    public NetTaskResultInterface back = new NetTaskResultInterface()
    {
        
        @Override
        public void netTaskResultInterface( BaseEntity myBaseEntity )
        {
            // A null result leaves the current list as it is; the progress dialog is closed in
            // both cases.
            if ( myBaseEntity != null )
            {
                MsgBean entityComments = (MsgBean) myBaseEntity;
                initGentieListView( entityComments );
            }
            myProgressDialog.closeProgressDialog();
        }
    };
    
    private ListView mListView = null;
    
    private ListAdapter mListAdapter = null;
    
    private List<MsgListBean> comments = null;
    
    private void initGentieListView( MsgBean entityComments )
    {
        // This replaces the list reference the adapter reads, so the old tab's rows disappear on
        // the next notify.
        comments = entityComments.getMsglistBean();
        if ( mListView == null )
        {
            mListView = (ListView) findViewById( R.id.comment_list_view );
        }
        
        // The adapter is created only once, when the first non-null list arrives. Later responses
        // reuse it and just notify, because getCount and getView read the comments field directly.
        // If the first list is null, nothing is shown until a later response has one.
        if ( mListAdapter == null )
        {
            
            if ( comments != null )
            {
                mListAdapter = new ListAdapter();
                mListView.setAdapter( mListAdapter );
            }
        }
        
        if ( mListAdapter != null )
        {
            mListAdapter.notifyDataSetChanged();
        }
    }
    
    private class ListAdapter extends BaseAdapter
    {
        
        @Override
        public int getCount()
        {
            // The null check means a later response with no list shows zero rows instead of
            // throwing.
            return comments == null ? 0 : comments.size();
        }
        
        @Override
        public Object getItem( int position )
        {
            return comments.get( position );
        }
        
        @Override
        public long getItemId( int position )
        {
            return position;
        }
        
        @Override
        public View getView( int position, View convertView, ViewGroup parent )
        {
            
            // Row 0 is always inflated fresh, and other rows reuse convertView when there is one.
            // All three text fields are set on every call, so a reused row never keeps another
            // message's text.
            if ( convertView == null || position == 0 )
            {
                convertView = MsgPushActivity.this.getLayoutInflater().inflate( R.layout.my_comm_list_item, null );
            }
            TextView content = (TextView) convertView.findViewById( R.id.comm_content );
            content.setText( comments.get( position ).getContent() );
            
            TextView title = (TextView) convertView.findViewById( R.id.comm_title );
            title.setText( comments.get( position ).getTitle() );
            
            TextView date = (TextView) convertView.findViewById( R.id.comm_date );
            // The message date is shown as text formatted by TimeUtil.timeAgo.
            date.setText( TimeUtil.timeAgo( comments.get( position ).getMsgDate() ) );
            
            return convertView;
        }
        
    }
    
    public void showLoginTipDialog()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder( this );
        dialog.setTitle( com.dradatro.app.advancedA71021.R.string.dialogtip );
        dialog.setMessage( com.dradatro.app.advancedA71021.R.string.pleaselogin )
                .setPositiveButton( com.dradatro.app.advancedA71021.R.string.login,
                        new DialogInterface.OnClickListener()
                        {
                            // If the user is already logged in by the time the button is tapped,
                            // nothing is done here.
                            public void onClick( DialogInterface dialog, int id )
                            {
                                // 再次判断用户是否登录
                                if ( !isLogin() )
                                {
                                    dialog.cancel();
                                    login();
                                }
                            }
                        } )
                .setNegativeButton( com.dradatro.app.advancedA71021.R.string.cancel,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick( DialogInterface dialog, int id )
                            {
                                // Cancel closes both the dialog and the activity, so the screen is
                                // never left open without a login.
                                dialog.cancel();
                                finish();
                            }
                        } ).show();
    }
    
    private void login()
    {
        Intent intent = new Intent( this, LoginActivity.class );
        startActivity( intent );
    }
    
}
