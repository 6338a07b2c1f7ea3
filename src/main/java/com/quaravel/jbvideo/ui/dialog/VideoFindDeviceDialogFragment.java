/*
 * Lists the cast devices held by DeviceManager as plain text rows, marks the current one with a
 * check, and lets the user pick a device or post a help event. showDevices runs when the view is
 * created and on each refresh tap. Item taps index straight into DeviceManager's list, relying on
 * the adapter having been built from that same list in the same order.
 */
package com.quaravel.jbvideo.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.castScreen.entity.ClingDevice;
import com.quaravel.jbvideo.castScreen.listener.OnCheckDeviceListener;
import com.quaravel.jbvideo.castScreen.manager.ClingManager;
import com.quaravel.jbvideo.castScreen.manager.DeviceManager;
import com.quaravel.jbvideo.eventbus.IntoTouping;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏设备列表：打开和点刷新时重新搜索；点一台设备设为当前设备并回调 onCheck；
 * 监听在 show() 之后才设，所以点击时再读
 */
public class VideoFindDeviceDialogFragment extends DialogFragment {
    /**
     * Stays null until setOnCheckDevice is called, and a tap then only changes the current device.
     */
    private OnCheckDeviceListener onCheckDeviceListener;
    private ListView listView;
    private View noneView;

    public void setOnCheckDevice(OnCheckDeviceListener onCheckDeviceListener) {
        this.onCheckDeviceListener = onCheckDeviceListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_find_device, container, false);
        listView = view.findViewById(R.id.dialog_find_device_list);
        noneView = view.findViewById(R.id.dialog_find_device_none);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position matches a list index only while DeviceManager's list is unchanged since
                // the last showDevices. The check mark is not redrawn here and moves on the next
                // refresh.
                DeviceManager.getInstance().setCurrClingDevice(DeviceManager.getInstance().getClingDeviceList().get(position));
                if (onCheckDeviceListener != null) {
                    onCheckDeviceListener.onCheck();
                }
            }
        });
        view.findViewById(R.id.dialog_find_device_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDevices();
            }
        });
        view.findViewById(R.id.dialog_find_device_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an IntoTouping event on the default EventBus for whichever subscriber
                // handles it.
                EventBus.getDefault().post(new IntoTouping());
            }
        });
        showDevices();
        return view;
    }

    private void showDevices() {
        // The names come from the device list as it stands right after searchDevices is called.
        ClingManager.getInstance().searchDevices();
        List<String> names = new ArrayList<>();
        for (ClingDevice device : DeviceManager.getInstance().getClingDeviceList()) {
            // The current device is found by identity, not by name. For example, if the current
            // device is named "TV", its row reads "TV ✓".
            names.add(device == DeviceManager.getInstance().getCurrClingDevice() ? device.getName() + " ✓" : device.getName());
        }
        // A new adapter is built on each call. requireContext throws if the fragment is not
        // attached.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        // An empty list shows the "none" view over the empty ListView.
        noneView.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
