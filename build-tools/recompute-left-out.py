#!/usr/bin/env python3
"""Recompute the left-out list: compile, leave out each file with an error, repeat until the build passes.
usage (from the repo root):  python3 build-tools/recompute-left-out.py BUILD_DIR [--private]
  BUILD_DIR: a build folder outside the repository (e.g. /tmp/leftout-target).
  --private: work on a private copy of the list (BUILD_DIR.excluded.txt), leaving build-tools/excluded-sources.txt
             untouched; prints which files compile now that the shared list leaves out, and which newly fail.
  --continue: start from the list as it stands (only adds files) instead of from the kept lines.
Lines whose reason does not start with 'does not compile yet' are kept."""
import re, subprocess, sys, os
bd=os.path.abspath(sys.argv[1]); private='--private' in sys.argv
SHARED='build-tools/excluded-sources.txt'
EXCL=bd+'.excluded.txt' if private else SHARED
shared_lines=open(SHARED).read().splitlines()
keep=[l for l in shared_lines if '# does not compile yet' not in l]
if '--continue' not in sys.argv: open(EXCL,'w').write('\n'.join(keep)+'\n')
pat=re.compile(r'^\[ERROR\] '+re.escape(bd)+r'/staged-src/main/(\S+?\.(?:kt|java))(?::\s*\((\d+), (\d+)\)|:\[(\d+),(\d+)\])\s*(.*)$')
for it in range(60):
    r=subprocess.run(['mvn','-B','-o','-q','-DskipTests','-Dkapt.phase=none','-Dbuild.dir='+bd,'-Dexcluded.list='+EXCL,'compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    logf=bd+f'.iter{it}.log' if not bd.startswith(os.getcwd()) else f'/tmp/left-out.iter{it}.log'
    open(logf,'w').write(out)
    errs={}
    for line in out.splitlines():
        m=pat.match(line)
        if m: errs.setdefault(m.group(1),m.group(6).strip())
    print(f'iteration {it}: rc={r.returncode} files with errors={len(errs)} (log {logf})',flush=True)
    if not errs:
        if r.returncode!=0: print('build failed without file errors; see the log',flush=True)
        break
    with open(EXCL,'a') as fh:
        for f,msg in sorted(errs.items()):
            msg=msg.replace('#','')
            if len(msg)>110: msg=msg[:107]+'...'
            fh.write(f'src/main/java/{f}  # does not compile yet: {msg}\n')
lines=open(EXCL).read().splitlines()
head=[l for l in lines if l.startswith('#')]; body=sorted(set(l for l in lines if l and not l.startswith('#')))
open(EXCL,'w').write('\n'.join(head+body)+'\n')
if private:
    path=lambda ls:{l.split()[0] for l in ls if l and not l.startswith('#')}
    old=path(shared_lines); new=path(body)
    print('compile now but the shared list leaves them out:', *sorted(old-new), sep='\n  ')
    print('newly failing:', *sorted(new-old), sep='\n  ')
