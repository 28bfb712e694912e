/*
 * Lists the comments made by the logged-in user. Each onResume checks Info.islogin. If the user is
 * logged in, it sends a CommentParser request through NetTool.netWork with the back callback;
 * otherwise it shows a dialog that opens LoginActivity or closes the screen. The back callback
 * casts the result to EntityComments and hands its list to initGentieListView, which creates the
 * adapter once and then only notifies it. The adapter reads the shared comments field and caches
 * row views in a ViewHolder.
 */
package com.dradatro.app.advancedA71021;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.BeeFramework.Utils.TimeUtil;
import com.dradatro.app.advancedA71021.bean.AppColorBean;
import com.dradatro.app.advancedA71021.bean.BaseEntity;
import com.dradatro.app.advancedA71021.bean.EntityAddComment;
import com.dradatro.app.advancedA71021.bean.EntityComment;
import com.dradatro.app.advancedA71021.bean.EntityComments;
import com.dradatro.app.advancedA71021.net.NetTaskResultInterface;
import com.dradatro.app.advancedA71021.net.NetTool;
import com.dradatro.app.advancedA71021.parser.CommentParser;
import com.dradatro.app.advancedA71021.tool.Info;
import com.dradatro.app.advancedA71021.tool.UtilsTool;
import com.dradatro.app.advancedA71021.view.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyCommentActivity extends Activity
{
    private AppColorBean mAppColorBean;
    private LinearLayout rltop;
    /**
     * Only isLogin assigns this, so getCommentData depends on onResume having called isLogin
     * first.
     */
    private SharedPreferences sp;
    private TextView titletv;
    private CommentParser comment;
    private MyProgressDialog myProgressDialog;
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.my_comment );
        myProgressDialog = new MyProgressDialog( this, getString( R.string.loading ) );
        initMainView();
    }
    
    private void initMainView()
    {
        rltop = (LinearLayout) findViewById( R.id.top );
        mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        // The header colour comes from the shared Info.mLeftAppInfoList. This activity does not
        // restore that list from saved state before reading it.
        rltop.setBackgroundColor( UtilsTool.change2RGB( mAppColorBean.getMod_top_bg() ) );
        TextView btnBack = (TextView) findViewById( R.id.news_detail_back );
        btnBack.setBackgroundResource( R.drawable.icon_64_6 );
        btnBack.setOnClickListener( new View.OnClickListener()
        {
            // 返回< back
            public void onClick( View v )
            {
                // Back only finishes; no other activity is started.
                MyCommentActivity.this.finish();
            }
        } );
        
        titletv = (TextView) findViewById( R.id.titlestr );
        titletv.setText( getString( R.string.my_comment ));
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume( this );
        // Because this runs on every resume, returning from LoginActivity refetches the comments,
        // or shows the login dialog again if there is still no login.
        if ( this.isLogin() )
        {
            getCommentData();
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
        // Assigning sp here is needed by getCommentData; the value returned comes from the static
        // Info.islogin.
        sp = getSharedPreferences( "person_info", Context.MODE_PRIVATE );
        sp.getBoolean( "isLogin", false );
        return Info.islogin;
    }
    
    private void getCommentData()
    {
        String userId = sp.getString( "userId", "" );
        // The request carries only the stored userId, which is an empty string when none is saved.
        comment = new CommentParser( userId );
        NetTool.netWork( back, comment, myProgressDialog, this );
        
    }
    
    /**
     * Handles an add-comment response. It closes the progress dialog first, then shows comment_yes
     * when ret is "1" and comment_no otherwise. On success it clears the cached comment list if
     * one exists.
     */
    public NetTaskResultInterface commentBack = new NetTaskResultInterface()
    {
        
        @Override
        public void netTaskResultInterface( BaseEntity myBaseEntity )
        {
            myProgressDialog.closeProgressDialog();
            if ( myBaseEntity != null )
            {
                EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
                if ( entityAddComment.getRet().equals( "1" ) )
                {
                    Toast.makeText( MyCommentActivity.this, R.string.comment_yes, Toast.LENGTH_SHORT ).show();
                    if ( comments != null )
                    {
                        comments.clear();
                    }
                }
                else
                {
                    Toast.makeText( MyCommentActivity.this, R.string.comment_no, Toast.LENGTH_SHORT ).show();
                }
            }
        }
    };
    
    public NetTaskResultInterface back = new NetTaskResultInterface()
    {
        
        @Override
        public void netTaskResultInterface( BaseEntity myBaseEntity )
        {
            // A null result leaves the list unchanged; the progress dialog is closed either way.
            if ( myBaseEntity != null )
            {
                EntityComments entityComments = (EntityComments) myBaseEntity;
                initGentieListView( entityComments );
            }
            myProgressDialog.closeProgressDialog();
        }
    };
    
    private ListView mListView = null;
    
    private ListAdapter mListAdapter = null;
    
    private List<EntityComment> comments = null;
    
    private void initGentieListView( EntityComments entityComments )
    {
        
        // This replaces the list reference the adapter reads on its next refresh.
        comments = entityComments.getComments();
        if ( mListView == null )
        {
            mListView = (ListView) findViewById( R.id.comment_list_view );
        }
        
        // The adapter is created only once, on the first non-null list, and later responses just
        // notify it. If the first list is null, nothing is shown until a later response brings
        // one.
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
    
    /**
     * Holds a row's three text views on the row's tag, so a reused row skips the findViewById
     * lookups.
     */
    class ViewHolder
    {
        TextView title;
        TextView date;
        TextView content;
    }
    
    private class ListAdapter extends BaseAdapter
    {
        
        @Override
        public int getCount()
        {
            // The null check makes a missing list show zero rows.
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
            ViewHolder holder = null;
            // When there is no convertView, and always for row 0, a new row is inflated and its
            // new holder is stored as the tag. Any other reused row takes its holder from the tag.
            if ( convertView == null || position == 0 )
            {
                holder = new ViewHolder();
                convertView = MyCommentActivity.this.getLayoutInflater().inflate( R.layout.my_comm_list_item, null );
                holder.title = (TextView) convertView.findViewById( R.id.comm_title );
                holder.date = (TextView) convertView.findViewById( R.id.comm_date );
                holder.content = (TextView) convertView.findViewById( R.id.comm_content );
                convertView.setTag( holder );
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.content.setText( comments.get( position ).getContent() );
            holder.title.setText( comments.get( position ).getTitle() );
            // The reply time is shown as text formatted by TimeUtil.timeAgo.
            holder.date.setText( TimeUtil.timeAgo( comments.get( position ).getReplyTime() ) );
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
                            // Login is checked again when the button is tapped; only if the user
                            // is still logged out is the dialog cancelled and LoginActivity
                            // opened.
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
                                // Cancel closes the dialog and also finishes the activity, since
                                // the screen has nothing to show without a login.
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
    
    public void showInputPassWordDialog()
    {
        Intent it = new Intent( this, null );
        startActivity( it );
    }
    
}
